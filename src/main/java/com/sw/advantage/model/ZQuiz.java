/*
 * Pairs one ZContent with its list of quiz questions; the constructor stores both and they are
 * read back by reference.
 */
package com.sw.advantage.model;

import java.util.ArrayList;

public class ZQuiz{

    private ZContent content;

    public ArrayList<ZQuizQuestions> getQuizQuestions() {
        return quizQuestions;
    }

    private ArrayList <ZQuizQuestions> quizQuestions;

    public ZQuiz(ZContent content, ArrayList<ZQuizQuestions> quizQuestions) {
        this.content = content;
        this.quizQuestions = quizQuestions;
    }

    public ZContent getContent() {
        return content;
    }
}
