#!/usr/bin/env bash
# Build step (run by pom.xml): unpacks the aars that maven-dependency-plugin copied, puts their
# classes on the class path, makes R and the resources apk with Debian's aapt, writes the file
# Robolectric reads to find them, and makes the TLS key of the stand-in servers in stubs/server.
set -euo pipefail
target=$1
framework=$2
cd "$target"
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res=()
packages=()
for f in aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'
    done
    if [ -d "$d/res" ]; then
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    --extra-packages "$extra" -I "$framework" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=com.valvino.android.startechnologytracking.app
PROPS
if [ ! -f stubs-trust.p12 ]; then
    keytool -genkeypair -keystore stubs.p12 -storetype PKCS12 -storepass changeit -alias stub -keyalg RSA \
        -dname CN=api.stackexchange.com -ext SAN=dns:api.stackexchange.com -validity 3650
    keytool -exportcert -keystore stubs.p12 -storepass changeit -alias stub -file stubs.cer
    keytool -importcert -noprompt -keystore stubs-trust.p12 -storetype PKCS12 -storepass changeit -alias stub -file stubs.cer
fi
