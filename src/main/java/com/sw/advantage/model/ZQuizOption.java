/*
 * Holds one quiz answer option: its path and whether it matches the correct answer.
 */
package com.sw.advantage.model;

import com.sw.advantage.settings.Settings;

import java.io.File;

public class ZQuizOption {
    private String options;
    private static String ANSWER;
    private boolean isAnswer;

    private static final String ANSWER_AMAZON = "Contents"+File.separator+"QuizAnswer"+File.separator;
    private static final String ANSWER_GOOGLE=  "assets"+File.separator+"Contents"+File.separator+"QuizAnswer"+File.separator;

    /**
     * Matching is case-insensitive and uses the bare option before any prefix is added, so
     * "Dog.png" against "dog.png" sets isAnswer to true. A null option throws.
     */
    public ZQuizOption(String option, String answer, boolean addPath) {
        ANSWER = Settings.isGoogleVersion()? ANSWER_GOOGLE:ANSWER_AMAZON;
        this.isAnswer = option.equalsIgnoreCase(answer);
        this.options = addPath?ANSWER + option:option;
    }

    public String getOptions() {
        return options;
    }

    public boolean isAnswer() {
        return isAnswer;
    }
}
