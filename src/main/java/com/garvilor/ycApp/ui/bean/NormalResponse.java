package com.garvilor.ycApp.ui.bean;

/**
 * Plain reply of a submit: {"status":"ok","content":"<message>"}, with avgtotal (new average score)
 * after a rating and judge (0 or not) where the action answers a yes/no question.
 */
public class NormalResponse {
    private String status;
    private String content;
    private String avgtotal;
    private int judge;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvgtotal() {
        return avgtotal;
    }

    public void setAvgtotal(String avgtotal) {
        this.avgtotal = avgtotal;
    }

    public int getJudge() {
        return judge;
    }

    public void setJudge(int judge) {
        this.judge = judge;
    }
}
