package com.ralrorex.dingding.network.bean;

/**
 * Comment of a question.
 */
public class CommentQuestionBean {

}
