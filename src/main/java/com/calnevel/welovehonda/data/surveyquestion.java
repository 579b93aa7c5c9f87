/*
 * One question with id, type and text; DialogUtil passes the text through html(), so it may carry
 * markup.
 */
package com.calnevel.welovehonda.data;

/**
 * Survey question
 */
public class surveyquestion {
    String id;
    String type_question;
    String question;

    public String getId() {
        return id;
    }

    public String getType_question() {
        return type_question;
    }

    public String getQuestion() {
        return question;
    }
}
