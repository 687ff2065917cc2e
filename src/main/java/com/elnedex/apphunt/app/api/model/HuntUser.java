/*
 * Adds profile fields the app layer needs to the common user model: favourite apps, rank,
 * top-user, own-profile and original-poster markers. isMaker works from an inherited relationship
 * instead of one of these fields.
 */
package com.elnedex.apphunt.app.api.model;

import java.util.List;

public class HuntUser extends com.elnedex.apphunt.common.model.HuntUser {

    /**
     * Holds the app-side ApplicationEntry subtype, so its install and seen fields are available
     * for each favourite.
     */
    private List<ApplicationEntry> favouriteAppsList;

    private Boolean myProfile;

    private Boolean originalPoster;

    private Integer rank;

    private Boolean topUser;

    public List<ApplicationEntry> getFavouriteAppsList() {
        return favouriteAppsList;
    }

    public Boolean getMyProfile() {
        return myProfile;
    }

    public Boolean getOriginalPoster() {
        return originalPoster;
    }

    public Integer getRank() {
        return rank;
    }

    public Boolean getTopUser() {
        return topUser;
    }

    /**
     * True whenever the inherited application relationship is non-null, whatever it holds.
     */
    public boolean isMaker() {
        return getApplicationRelationship() != null;
    }

    public void setFavouriteAppsList(List<ApplicationEntry> favouriteAppsList) {
        this.favouriteAppsList = favouriteAppsList;
    }

    public void setMyProfile(Boolean myProfile) {
        this.myProfile = myProfile;
    }

    public void setOriginalPoster(Boolean originalPoster) {
        this.originalPoster = originalPoster;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setTopUser(Boolean topUser) {
        this.topUser = topUser;
    }
}
