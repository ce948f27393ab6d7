/*
 * Pairs a title and a link; toString returns only the title.
 */
package com.valvino.android.startechnologytracking.app.model;

public class QuestionStackOverFlow {
    String title;
    String link;
    @Override
    public String toString(){
        return title;
    }
}
