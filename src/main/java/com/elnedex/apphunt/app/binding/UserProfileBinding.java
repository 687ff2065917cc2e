/*
 * Binds a HuntUser profile, a list of ApplicationEntry and an ApplicationBinder presenter into a
 * profile screen of counts, buttons and visibility flags. Each setter stores its value, ORs a
 * dirty bit (0x1 presenter, 0x2 user, 0x4 applications) and requests a rebind; invalidateAll sets
 * 0x8, which every mask includes. executeBindings clears the bits under the lock and derives
 * display values: null counts become zero, and a missing or true anonymous flag hides the action
 * buttons. It also sets the visibility of follow button, score text and talk layout from
 * user.getMyProfile() and the list size. Each branch taken is recorded as extra bits in the local
 * copy, and only view groups whose inputs changed are written.
 */
package com.elnedex.apphunt.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnedex.apphunt.app.Application;
import com.elnedex.apphunt.app.R;
import com.elnedex.apphunt.app.api.model.ApplicationEntry;
import com.elnedex.apphunt.app.api.model.HuntUser;
import com.elnedex.apphunt.app.ui.TalkAppViews;
import com.elnedex.apphunt.app.ui.callback.ApplicationBinder;
import com.elnedex.apphunt.common.model.HunterScore;

import java.util.Date;
import java.util.List;

public class UserProfileBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 20 and 21 of the bindings array, for the two views found by id
     * instead of binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout buttonsRoot;
    public final LinearLayout statsLayout;
    public final Button commentsButton;
    private final ScrollView scrollView;
    public final ImageButton followButton;
    public final ToggleButton anonymousToggle;
    public final Button followersButton;
    public final Button followingButton;
    public final LinearLayout scoreLayout;
    public final Button appsSharedButton;
    public final Button talksStartedButton;
    public final Button votedAppsButton;
    public final Button votedTalksButton;
    public final LinearLayout actionsLayout;
    public final TextView scoreText;
    public final LinearLayout talkLayout;
    public final LinearLayout buttonsLayout;
    public final TextView dateText;
    public final TextView lastSeenText;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView taglineText;
    /**
     * These three inputs are only written by their setters and read once per pass into locals, so
     * one pass sees a single snapshot of each.
     */
    private HuntUser user;
    private com.elnedex.apphunt.app.ui.callback.ApplicationBinder presenter;
    private List<ApplicationEntry> applications;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces this with 0x8
     * before any pass can read it.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_hunt_score, 20);
        sViewsWithIds.put(R.id.layout_buttons, 21);
    }

    public UserProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 22 covers slots 0 to 21: slots 0 to 19 are tagged views, and slots 20 and 21
        // are the id lookups.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.buttonsRoot = (RelativeLayout) bindings[15];
        this.buttonsRoot.setTag(null);
        this.statsLayout = (LinearLayout) bindings[18];
        this.statsLayout.setTag(null);
        this.commentsButton = (Button) bindings[12];
        this.commentsButton.setTag(null);
        this.followButton = (ImageButton) bindings[17];
        this.followButton.setTag(null);
        this.anonymousToggle = (ToggleButton) bindings[9];
        this.anonymousToggle.setTag(null);
        this.followersButton = (Button) bindings[7];
        this.followersButton.setTag(null);
        this.followingButton = (Button) bindings[8];
        this.followingButton.setTag(null);
        // Found by id, so there is no lookup tag to clear, unlike the tagged views around it.
        this.scoreLayout = (LinearLayout) bindings[20];
        this.appsSharedButton = (Button) bindings[10];
        this.appsSharedButton.setTag(null);
        this.talksStartedButton = (Button) bindings[11];
        this.talksStartedButton.setTag(null);
        this.votedAppsButton = (Button) bindings[13];
        this.votedAppsButton.setTag(null);
        this.votedTalksButton = (Button) bindings[14];
        this.votedTalksButton.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[6];
        this.actionsLayout.setTag(null);
        this.scoreText = (TextView) bindings[19];
        this.scoreText.setTag(null);
        this.talkLayout = (LinearLayout) bindings[16];
        this.talkLayout.setTag(null);
        this.buttonsLayout = (LinearLayout) bindings[21];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dateText = (TextView) bindings[4];
        this.dateText.setTag(null);
        this.lastSeenText = (TextView) bindings[5];
        this.lastSeenText.setTag(null);
        this.avatarImage = (ImageView) bindings[1];
        this.avatarImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.taglineText = (TextView) bindings[3];
        this.taglineText.setTag(null);
        setRootTag(root);
        // The first pass is a full one: invalidateAll sets 0x8, which passes every mask in
        // executeBindings.
        invalidateAll();
    }

    public static UserProfileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is null or differs from this layout tag throws before construction.
        if (!"layout/user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserProfileBinding(bindingComponent, view);
    }

    /**
     * The field is written outside the lock and the bit is set inside it. A setter that runs
     * during a pass only sets a bit for the next pass, because executeBindings() clears the bits before reading
     * the fields.
     */
    public void setUser(HuntUser user) {
        this.user = user;
        synchronized (this) {
            // Bit 0x2 feeds every user-derived view through masks 0xa and 0xe; observers are then
            // told about property id 14.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public void setPresenter(com.elnedex.apphunt.app.ui.callback.ApplicationBinder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 0x1 is only in mask 0xd, so a presenter-only change just rebinds the application
            // list and leaves all user views untouched.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setApplications(List<ApplicationEntry> applications) {
        this.applications = applications;
        synchronized (this) {
            // Bit 0x4 reaches the list binding through 0xd and the follow button, score text and
            // talk layout visibility through 0xe; it does not touch the user texts.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, and the branch bits added below
            // go only to this local copy.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what a view group would get if it were written without its inputs
        // being recomputed; each write below sits behind the same mask that computes its inputs.
        boolean userFollowingNull = false;
        String userTagLine = null;
        boolean applicationsNotNull = false;
        boolean userAppSharedNull = false;
        Date userCreated = null;
        int userCommentsValue = 0;
        boolean userAnonymousNull = false;
        boolean userTalkSharedNull = false;
        int userVotesTalkValue = 0;
        final ApplicationBinder presenter = this.presenter;
        Boolean userFollow = null;
        Integer userAppShared = null;
        int userVotesAppValue = 0;
        final HuntUser user = this.user;
        int userTalkSharedValue = 0;
        int userAppSharedValue = 0;
        final List<ApplicationEntry> applications = this.applications;
        Boolean userAnonymous = null;
        boolean userFollowValue = false;
        boolean userVotesAppNull = false;
        Integer userComments = null;
        long userHuntScoreValue = 0L;
        Boolean userMyProfile = null;
        Long userHuntScore = null;
        Integer userVotesTalk = null;
        boolean anonymous = false;
        String userImageUrl = null;
        Integer userFollowers = null;
        boolean userVotesTalkNull = false;
        boolean followButtonVisible = false;
        boolean userHuntScoreNull = false;
        int userFollowingValue = 0;
        boolean userFollowersNull = false;
        Integer userTalkShared = null;
        boolean applicationsNull = false;
        boolean userFollowNull = false;
        boolean userCommentsNull = false;
        Integer userVotesApp = null;
        boolean talkLayoutVisible = false;
        Integer userFollowing = null;
        boolean userMyProfileNull;

        // Mask 0xe covers user, applications or full rebind; a presenter-only pass skips all
        // derivation here.
        if ((dirtyFlags & 0xeL) != 0) {
            // Mask 0xa covers user change or full rebind; an applications-only pass keeps every
            // user text and count out of this block.
            if ((dirtyFlags & 0xaL) != 0) {
                HunterScore userHunterScore;
                // A null user leaves every field null, so every count later becomes 0 and the user
                // is treated as anonymous.
                if (user != null) {
                    userTagLine = user.getTagLine();
                    userCreated = user.getCreated();
                    userHunterScore = user.getHunterScore();
                    userFollow = user.getFollow();
                    userAppShared = user.getAppShared();
                    userAnonymous = user.getAnonymous();
                    userComments = user.getComments();
                    userVotesTalk = user.getVotesTalk();
                    userImageUrl = user.getImageUrl();
                    userFollowers = user.getFollowers();
                    userTalkShared = user.getTalkShared();
                    userVotesApp = user.getVotesApp();
                    userFollowing = user.getFollowing();
                } else {
                    userHunterScore = null;
                }
                // The hunt score is reached through the nested HunterScore; a null user or null
                // HunterScore leaves it null, later shown as 0.
                if (userHunterScore != null) {
                    userHuntScore = userHunterScore.getHuntScore();
                }
                // Null checks are taken once here; the flags pick default values further down and
                // the branch bits below.
                userFollowNull = userFollow == null;
                userAppSharedNull = userAppShared == null;
                userAnonymousNull = userAnonymous == null;
                userCommentsNull = userComments == null;
                userVotesTalkNull = userVotesTalk == null;
                userFollowersNull = userFollowers == null;
                userTalkSharedNull = userTalkShared == null;
                userVotesAppNull = userVotesApp == null;
                userFollowingNull = userFollowing == null;

                // read user.follow == null
                if ((dirtyFlags & 0xaL) != 0) {
                    // Each pair of bits records whether a boxed field was null; only the non-null
                    // bit later lets safeUnbox run. Example: followers 12 sets 0x100000, so
                    // userFollowersValue becomes 12; followers null sets 0x200000 and the value
                    // stays 0.
                    if (userFollowNull) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // read user.appShared == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userAppSharedNull) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read user.anonymous == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userAnonymousNull) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read user.comments == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userCommentsNull) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read user.votesTalk == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userVotesTalkNull) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }

                // read user.followers == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userFollowersNull) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // read user.talkShared == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userTalkSharedNull) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                // read user.votesApp == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userVotesAppNull) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }

                // read user.following == null
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userFollowingNull) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read user.hunterScore.huntScore == null
                userHuntScoreNull = userHuntScore == null;
                if ((dirtyFlags & 0xaL) != 0) {
                    if (userHuntScoreNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }

            // read user.myProfile
            if (user != null) {
                // getMyProfile is read on user or applications changes because the three
                // visibility flags below depend on both inputs.
                userMyProfile = user.getMyProfile();
            }
            userMyProfileNull = userMyProfile == null;
            // A non-null flag sets 0x1000000000, which lets the unboxing further down run; a null
            // flag sets 0x2000000000.
            if ((dirtyFlags & 0x4002000000eL) != 0) {
                if (userMyProfileNull) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            userMyProfileNull = false;
        }
        // Only a full rebind reaches the theme check.
        if ((dirtyFlags & 0x8L) != 0) {
            if ((dirtyFlags & 0x8L) != 0) {
                // The dark-theme preference is read afresh on each pass where 0x8 is set. A theme
                // change therefore shows only after invalidateAll().
                if (Application.getPreferences().isDarkTheme()) {
                    // The theme branch is recorded in three bit pairs; the icons themselves are
                    // chosen later by reading the preference again.
                    dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L | 0x20000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L | 0x10000000000L;
                }
            }
        }
        // The list's null state is recorded on user, applications or full passes: 0x800 for a
        // non-null list, 0x400 for null.
        if ((dirtyFlags & 0xfL) != 0 && (dirtyFlags & 0xeL) != 0) {
            applicationsNotNull = applications != null;
            if ((dirtyFlags & 0xeL) != 0) {
                if (applicationsNotNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            // Each unbox is guarded by its non-null bit, so a null count never reaches safeUnbox
            // and its value stays 0.
            userCommentsValue = safeUnbox(userComments);
        }
        if ((dirtyFlags & 0x100000000L) != 0) {
            userVotesTalkValue = safeUnbox(userVotesTalk);
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
            userVotesAppValue = safeUnbox(userVotesApp);
        }
        boolean myProfile;
        if ((dirtyFlags & 0x1000000000L) != 0) {
            // This bit is only set when myProfile was non-null; for a non-null user the flag is
            // read again from it.
            myProfile = safeUnbox(user != null ? user.getMyProfile() : userMyProfile);
        } else {
            myProfile = false;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            userTalkSharedValue = safeUnbox(userTalkShared);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            userAppSharedValue = safeUnbox(userAppShared);
        }
        int applicationsSize;
        boolean hasApplications;
        // Example: a list of 3 entries sets 0x800, gives size 3 and hasApplications true. An empty
        // list gives false. A null list sets 0x400 instead, so this branch is skipped and
        // hasApplications is false.
        if ((dirtyFlags & 0x800L) != 0) {
            if (applications != null) {
                applicationsSize = applications.size();
            } else {
                applicationsSize = 0;
            }
            hasApplications = applicationsSize > 0;
        } else {
            hasApplications = false;
            applicationsSize = 0;
        }
        int userFollowersValue = (dirtyFlags & 0x100000L) != 0 ? safeUnbox(userFollowers) : 0;
        if ((dirtyFlags & 0x10000L) != 0) {
            userFollowValue = safeUnbox(userFollow);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            userHuntScoreValue = safeUnbox(userHuntScore);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            anonymous = safeUnbox(userAnonymous);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            userFollowingValue = safeUnbox(userFollowing);
        }
        boolean notAnonymous;
        long huntScore;
        String talksStartedText;
        String votedTalksText;
        String commentsText;
        String followersText;
        boolean followChecked;
        String votedAppsText;
        String appsSharedText;
        String followingText;
        // The display values are built only on user change or full rebind; null counts fall back
        // to 0 just below.
        if ((dirtyFlags & 0xaL) != 0) {
            // a missing anonymous flag counts as anonymous
            if (userAnonymousNull) {
                anonymous = true;
            }
            if (userTalkSharedNull) {
                userTalkSharedValue = 0;
            }
            // Example: huntScore null gives 0L, and 350 gives 350L.
            huntScore = userHuntScoreNull ? 0L : userHuntScoreValue;
            if (userAppSharedNull) {
                userAppSharedValue = 0;
            }
            if (userFollowingNull) {
                userFollowingValue = 0;
            }
            // A null follow flag counts as not followed.
            followChecked = userFollowNull ? false : userFollowValue;
            if (userCommentsNull) {
                userCommentsValue = 0;
            }
            if (userFollowersNull) {
                userFollowersValue = 0;
            }
            // Example: votesTalk 4 gives 4, and votesTalk null gives 0.
            int votedTalks = userVotesTalkNull ? 0 : userVotesTalkValue;
            int votedApps = userVotesAppNull ? 0 : userVotesAppValue;

            // read user.anonymous ? android.R.string.anonymous : user.name
            if ((dirtyFlags & 0xaL) != 0) {
                if (anonymous) {
                    // Bit 0x4000000000 marks a non-anonymous user; it alone lets user.getName() be
                    // read below.
                    dirtyFlags |= 0x8000000000L;
                } else {
                    dirtyFlags |= 0x4000000000L;
                }
            }
            notAnonymous = !anonymous;
            this.talksStartedButton.getResources().getQuantityString(R.plurals.user_button_started,
                    userTalkSharedValue, Integer.valueOf(userTalkSharedValue));
            // getQuantityString takes the count once to pick the plural form for the locale and
            // again as the format argument. Example: 1 talk started picks the singular form with
            // 1, and 0 picks the form the locale uses for zero.
            talksStartedText = this.talksStartedButton.getResources().getQuantityString(
                    R.plurals.user_button_started, userTalkSharedValue, Integer.valueOf(userTalkSharedValue));
            this.appsSharedButton.getResources().getQuantityString(R.plurals.user_button_shared,
                    userAppSharedValue, Integer.valueOf(userAppSharedValue));
            appsSharedText = this.appsSharedButton.getResources().getQuantityString(
                    R.plurals.user_button_shared, userAppSharedValue, Integer.valueOf(userAppSharedValue));
            this.followingButton.getResources().getQuantityString(R.plurals.user_following,
                    userFollowingValue, Integer.valueOf(userFollowingValue));
            followingText = this.followingButton.getResources().getQuantityString(
                    R.plurals.user_following, userFollowingValue, Integer.valueOf(userFollowingValue));
            this.commentsButton.getResources().getQuantityString(R.plurals.user_button_comments,
                    userCommentsValue, Integer.valueOf(userCommentsValue));
            commentsText = this.commentsButton.getResources().getQuantityString(
                    R.plurals.user_button_comments, userCommentsValue, Integer.valueOf(userCommentsValue));
            this.followersButton.getResources().getQuantityString(R.plurals.user_followers,
                    userFollowersValue, Integer.valueOf(userFollowersValue));
            followersText = this.followersButton.getResources().getQuantityString(
                    R.plurals.user_followers, userFollowersValue, Integer.valueOf(userFollowersValue));
            // The two voted counts use a plain format string with no plural forms. Example:
            // votesApp 5 is formatted into R.string.user_button_voted_apps with 5.
            votedTalksText = this.votedTalksButton.getResources().getString(R.string.user_button_voted_talks,
                    Integer.valueOf(votedTalks));
            votedAppsText = this.votedAppsButton.getResources().getString(R.string.user_button_voted_apps,
                    Integer.valueOf(votedApps));
        } else {
            // These defaults go unused, because the writes that read them are guarded by the same
            // 0xa mask.
            notAnonymous = false;
            anonymous = false;
            huntScore = 0L;
            talksStartedText = null;
            votedTalksText = null;
            commentsText = null;
            followersText = null;
            followChecked = false;
            votedAppsText = null;
            appsSharedText = null;
            followingText = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null list forces hasApplications false, and a null myProfile forces myProfile
            // false, before the branch bits below record them.
            if (!applicationsNotNull) {
                hasApplications = false;
            }
            if (userMyProfileNull) {
                myProfile = false;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (hasApplications) {
                    dirtyFlags = 0x20000000L | dirtyFlags | 0x80000000000L;
                } else {
                    dirtyFlags = 0x10000000L | dirtyFlags | 0x40000000000L;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // Bit 0x2000000 (myProfile true) is the only path that computes noApplications;
                // 0x1000000 leaves it false.
                if (myProfile) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        } else {
            myProfile = false;
            hasApplications = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            // Under myProfile true, a null list sets 0x800000 and a non-null one sets 0x400000,
            // which lets the list size be read for noApplications.
            applicationsNull = applications == null;
            if ((dirtyFlags & 0x2000000L) != 0) {
                if (applicationsNull) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        // The name is read only for a non-null, non-anonymous user, and is null otherwise.
        String userName = (dirtyFlags & 0x4000000000L) != 0 && user != null ? user.getName() : null;
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: myProfile true with 3 apps makes the follow button and talk layout visible.
            // myProfile false with 3 apps shows only the talk layout. myProfile true with no apps
            // shows the talk layout, and the score text as well. myProfile false with no apps
            // shows none of them.
            followButtonVisible = hasApplications ? myProfile : false;
            talkLayoutVisible = hasApplications ? true : myProfile;
        }
        // Anonymous users show the R.string.anonymous text in place of any name; this includes a
        // null user or a null anonymous flag.
        String displayName = (dirtyFlags & 0xaL) != 0
                ? anonymous ? this.nameText.getResources().getString(R.string.anonymous) : userName
                : null;
        // Example: myProfile true with an empty list gives size 0, so noApplications is true; a
        // null list sets it true through applicationsNull.
        boolean noApplications = (dirtyFlags & 0x400000L) != 0
                ? (applications != null ? applications.size() : applicationsSize) == 0
                : false;
        if ((dirtyFlags & 0x2000000L) != 0) {
            if (applicationsNull) {
                noApplications = true;
            }
        } else {
            noApplications = false;
        }
        // The score text shows only for myProfile with no applications (null or empty); every
        // other case hides it.
        boolean scoreTextVisible = (dirtyFlags & 0xeL) != 0 ? !myProfile ? false : noApplications : false;

        if ((dirtyFlags & 0xaL) != 0) {
            // User views are written on user change or full rebind; the buttons root, several
            // buttons, actions layout and lastSeenText follow notAnonymous.
            TalkAppViews.setVisibleOrGone(this.buttonsRoot, Boolean.valueOf(notAnonymous));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.commentsButton, commentsText);
            TalkAppViews.setVisibleOrGone(this.commentsButton, Boolean.valueOf(notAnonymous));
            // The anonymousToggle's checked state comes from followChecked, which is
            // user.getFollow() with null as false.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.anonymousToggle, followChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followersButton, followersText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.followingButton, followingText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.appsSharedButton, appsSharedText);
            TalkAppViews.setVisibleOrGone(this.appsSharedButton, Boolean.valueOf(notAnonymous));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.talksStartedButton, talksStartedText);
            TalkAppViews.setVisibleOrGone(this.talksStartedButton, Boolean.valueOf(notAnonymous));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.votedAppsButton, votedAppsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.votedTalksButton, votedTalksText);
            TalkAppViews.setVisibleOrGone(this.votedTalksButton, Boolean.valueOf(notAnonymous));
            TalkAppViews.setVisibleOrGone(this.actionsLayout, Boolean.valueOf(notAnonymous));
            TalkAppViews.setDateText(this.dateText, userCreated);
            // lastSeenText receives huntScore as a Long through TalkAppViews.animateCount, so a
            // missing score passes 0.
            TalkAppViews.animateCount(this.lastSeenText, Long.valueOf(huntScore));
            TalkAppViews.setVisibleOrGone(this.lastSeenText, Boolean.valueOf(notAnonymous));
            TalkAppViews.loadAccountImage(this.avatarImage, userImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, displayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.taglineText, userTagLine);
        }
        // Mask 0xd rebinds the list on presenter, applications or full passes; a user-only change
        // never reaches it.
        if ((dirtyFlags & 0xdL) != 0) {
            TalkAppViews.bindApplicationList(this.statsLayout, applications, presenter);
        }
        // The icons are chosen by reading the theme preference again for each of the three
        // buttons, and only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            // dark theme uses the white icons
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.commentsButton,
                    Application.getPreferences().isDarkTheme()
                            ? getDrawableFromResource(this.commentsButton, R.drawable.ic_comment_white_24dp)
                            : getDrawableFromResource(this.commentsButton, R.drawable.ic_comment_black_24dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.appsSharedButton,
                    Application.getPreferences().isDarkTheme()
                            ? getDrawableFromResource(this.appsSharedButton, R.drawable.ic_app_white_24dp)
                            : getDrawableFromResource(this.appsSharedButton, R.drawable.ic_app_black_24dp));
            android.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.talksStartedButton,
                    Application.getPreferences().isDarkTheme()
                            ? getDrawableFromResource(this.talksStartedButton, R.drawable.ic_talk_white_24dp)
                            : getDrawableFromResource(this.talksStartedButton, R.drawable.ic_talk_black_24dp));
        }
        // The visibility flags use the same 0xe mask they were computed under, so user-only and
        // applications-only changes both refresh them.
        if ((dirtyFlags & 0xeL) != 0) {
            TalkAppViews.setVisibleOrGone(this.followButton, Boolean.valueOf(followButtonVisible));
            TalkAppViews.setVisibleOrGone(this.scoreText, Boolean.valueOf(scoreTextVisible));
            TalkAppViews.setVisibleOrGone(this.talkLayout, Boolean.valueOf(talkLayoutVisible));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bits a setter set after the last pass.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing pending bits with 0x8; 0x8 is inside masks 0xe,
            // 0xa, 0xd and 0xf, so the next pass rewrites every view group and theme icon.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Three variable ids are routed to their setters; any other id returns false so the caller
        // knows this layout lacks it.
        switch(variableId) {
            case com.elnedex.apphunt.app.BR.user :
                setUser((HuntUser) variable);
                return true;
            case com.elnedex.apphunt.app.BR.presenter :
                setPresenter((com.elnedex.apphunt.app.ui.callback.ApplicationBinder) variable);
                return true;
            case com.elnedex.apphunt.app.BR.applications :
                setApplications((List<ApplicationEntry>) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }
}
