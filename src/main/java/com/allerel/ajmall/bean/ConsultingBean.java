package com.allerel.ajmall.bean;

/** One message of the conversation with customer service: who wrote it (user or service), its text or photo, when. */
public class ConsultingBean {

    private String from;
    private String text;
    private String pic;
    private String time;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
