/*
 * Holds one talk for transfer between layers. Getters and setters store and return values
 * unchanged, with no checks, defaults or derived values. The vote counts are set independently of
 * one another. The enum fields hold AdminEnums constants, which are exchanged by their names.
 */
package com.elnedex.apphunt.common.model;

import com.elnedex.apphunt.common.AdminEnums;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable record of a talk (a shared link or question). Every field is boxed and stays null
 * until set; flagged and timesFlagged are separate fields, as in ApplicationEntry.
 */
public class TalkEntry implements Serializable {
    private AdminEnums.TalkCategory category;
    /**
     * A boxed count: null means no value has been set and is distinct from zero. Unboxing a null
     * into an int throws a NullPointerException, so check it before doing arithmetic.
     */
    private Integer comments;
    private String content;
    /**
     * Stored and returned by reference, so changing the Date elsewhere changes this entry too.
     */
    private Date date;
    private Integer downVotes;
    private Integer flagged;
    /**
     * Three states: true, false and null. A test such as if (entry.getFrontPage()) throws when the
     * value is null.
     */
    private Boolean frontPage;
    private Long id;
    private String imageUrl;
    /**
     * The edition the talk belongs to, EN or ES.
     */
    private AdminEnums.DataSource lang;
    private String link;
    private Integer timesFlagged;
    private String title;
    private Integer upVotes;
    private Long userSharedId;
    /**
     * The viewer's vote on this talk. NO_VOTE means a cleared vote, which is different from null,
     * meaning nothing has been set.
     */
    private AdminEnums.VoteType2 voteType;
    /**
     * Not derived from upVotes and downVotes. With upVotes 5 and downVotes 2, votes stays whatever
     * setVotes stored, not 3.
     */
    private Integer votes;

    public AdminEnums.TalkCategory getCategory() {
        return category;
    }

    public Integer getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public Date getDate() {
        return date;
    }

    public Integer getDownVotes() {
        return downVotes;
    }

    public Integer getFlagged() {
        return flagged;
    }

    public Boolean getFrontPage() {
        return frontPage;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUpVotes() {
        return upVotes;
    }

    public Long getUserSharedId() {
        return userSharedId;
    }

    public AdminEnums.VoteType2 getVoteType() {
        return voteType;
    }

    public Integer getVotes() {
        return votes;
    }

    public void setCategory(AdminEnums.TalkCategory category) {
        this.category = category;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDownVotes(Integer downVotes) {
        this.downVotes = downVotes;
    }

    public void setFrontPage(Boolean frontPage) {
        this.frontPage = frontPage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLang(AdminEnums.DataSource lang) {
        this.lang = lang;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimesFlagged(Integer timesFlagged) {
        this.timesFlagged = timesFlagged;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpVotes(Integer upVotes) {
        this.upVotes = upVotes;
    }

    public void setUserSharedId(Long userSharedId) {
        this.userSharedId = userSharedId;
    }

    public void setVoteType(AdminEnums.VoteType2 voteType) {
        this.voteType = voteType;
    }

    public void setVotes(Integer votes) {
        this.votes = votes;
    }
}
