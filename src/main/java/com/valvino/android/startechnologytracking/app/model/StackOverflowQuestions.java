/*
 * Holds a list of questions; showQuestions logs each title at debug level under the tag Question.
 */
package com.valvino.android.startechnologytracking.app.model;

import android.util.Log;

import java.util.List;

public class StackOverflowQuestions {
    public List<QuestionStackOverFlow> items;

    public void showQuestions(){
        for (int i=0; i<this.items.size(); i++){
            Log.d("Question",this.items.get(i).title);
        }
    }
}
