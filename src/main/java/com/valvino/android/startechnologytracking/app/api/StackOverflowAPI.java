package com.valvino.android.startechnologytracking.app.api;

import com.valvino.android.startechnologytracking.app.model.StackOverflowQuestions;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrofit service for the StackExchange API: the newest StackOverflow questions with a tag.
 */
public interface StackOverflowAPI {

    @GET("/2.2/questions?order=desc&sort=creation&site=stackoverflow")
    Call<StackOverflowQuestions> loadQuestions(@Query("tagged") String tags);
}
