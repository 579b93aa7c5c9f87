/*
 * A survey id with its list of questions; the list is null, not empty, if never filled.
 */
package com.calnevel.welovehonda.data;

import java.util.List;

/**
 * Survey
 */
public class survey {
    String id;
    List<surveyquestion> survey_question;

    public String getId() {
        return id;
    }

    public List<surveyquestion> getSurvey_question() {
        return survey_question;
    }
}
