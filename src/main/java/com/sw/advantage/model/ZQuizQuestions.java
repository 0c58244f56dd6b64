/*
 * Holds one quiz question: its text, an optional image path, the correct answer and its options.
 * setzAnswer sets the answer type. setzQuestionImage joins the name to the QuizQuestion prefix
 * picked by the most recent constructor call.
 */
package com.sw.advantage.model;

import java.io.File;
import java.util.ArrayList;

public class ZQuizQuestions{
    private ArrayList<ZQuizOption> options;

    /**
     * Static, so every constructor call resets it for all instances.
     */
    private static String QUESTION;

    private static final String QUESTION_AMAZON = "Contents"+File.separator+"QuizQuestion"+File.separator;
    private static final String QUESTION_GOOGLE = "obb://assets"+File.separator+"Contents"+File.separator+"QuizQuestion"+File.separator;

    private int z_pk;

    public int getZ_pk() {
        return z_pk;
    }

    public int getType() {
        return type;
    }

    private int type;

    public static final int TYPE_STRING = 0;
    public static final int TYPE_IMAGE = 1;

    public boolean isImage(){
        return type == TYPE_IMAGE;
    }

    public void setZ_pk(int z_pk) {
        this.z_pk = z_pk;
    }

    public String getzAnswer() {
        return zAnswer;
    }

    public void setzAnswer(String zAnswer) {
        // Splits on a literal dot: "cat.png" gives two parts and TYPE_IMAGE, and "seven" gives one
        // part and TYPE_STRING. "seven." also gives one part, since split drops trailing empty
        // strings. Until this runs, type stays 0, which is TYPE_STRING. A null answer throws.
        String[] split = zAnswer.split("\\.");

        this.type = split.length>1?TYPE_IMAGE:TYPE_STRING;
        this.zAnswer = zAnswer;
    }



    private String zAnswer;

    public ZQuizQuestions(boolean isGoogle){
        QUESTION = isGoogle?QUESTION_GOOGLE:QUESTION_AMAZON;
    }

    public String getzQuestionImage() {
        return zQuestionImage;
    }


    public void setzQuestionImage(String imageName) {
        // Null and empty names both store null.
        if(imageName==null|| imageName.equalsIgnoreCase(""))
            imageName = null;
        zQuestionImage = imageName == null ? null : QUESTION + imageName;
    }

    private String zQuestionImage;

    public String getzQuestionText() {
        return zQuestionText;
    }

    public void setzQuestionText(String zQuestionText) {
        this.zQuestionText = zQuestionText;
    }

    private String zQuestionText;

    public ArrayList<ZQuizOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<ZQuizOption> options) {
        this.options = options;
    }
}
