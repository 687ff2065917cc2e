package com.elnedex.apphunt.common;

/**
 * Enumerations shared by the app, the API models and the admin screens. Constants travel as their
 * name() (API fields, preferences and database columns hold the name), so the names must match the
 * server's. Where a screen relies on values() order, the note on the enum says so.
 */
public class AdminEnums {

    /**
     * App categories. ALL, ONLY_APPS and APK_URL are the app's own filters and come first, ALL at
     * index 0 (the front page spinner and CategoryFilterDialogFragment count on this order); the
     * others are the store's category ids.
     */
    public enum AppCategory {
        ALL, ONLY_APPS, APK_URL,
        APP_WALLPAPER, APP_WIDGETS, ART_AND_DESIGN, AUTO_AND_VEHICLES, BEAUTY, BOOKS_AND_REFERENCE,
        BUSINESS, COMICS, COMMUNICATION, DATING, EDUCATION, ENTERTAINMENT, EVENTS, FINANCE,
        FOOD_AND_DRINK, GAME, HEALTH_AND_FITNESS, HOUSE_AND_HOME, LIBRARIES_AND_DEMO, LIFESTYLE,
        MAPS_AND_NAVIGATION, MEDIA_AND_VIDEO, MEDICAL, MUSIC_AND_AUDIO, NEWS_AND_MAGAZINES,
        PARENTING, PERSONALIZATION, PHOTOGRAPHY, PRODUCTIVITY, SHOPPING, SOCIAL, SPORTS, TOOLS,
        TRANSPORTATION, TRAVEL_AND_LOCAL, VIDEO_PLAYERS, WEATHER
    }

    /**
     * Talk categories, in the order the spinners list them.
     */
    public enum TalkCategory {
        ANDROID_NEWS, DEVICES, QUESTIONS, DEVELOPERS, DESIGNERS, OTHER
    }

    public enum SortOrder {
        VOTES, SCORE, DATE, DATE_OLDER
    }

    /**
     * Content language (edition) of apps and talks.
     */
    public enum DataSource {
        EN, ES
    }

    public enum UserRole {
        USER, EDITOR, ADMIN
    }

    /**
     * How the user signed in; no connection means anonymous.
     */
    public enum Connection {
        GOOGLE
    }

    public enum Gender {
        MALE, FEMALE, OTHER
    }

    public enum Platform {
        ANDROID_GOOGLE
    }

    /**
     * In-app product ids (the constant names are the store SKUs).
     */
    public enum PurchaseSku {
        no_ads_3_months, no_ads_6_months, no_ads_1_year, no_ads_lifetime
    }

    public enum NotificationKind {
        NORMAL, MESSAGE
    }

    /**
     * NotificationAdapter uses ordinal() as the view type.
     */
    public enum NotificationType {
        APP_COMMENTED, TALK_COMMENTED, APP_MAKER, TOP_USER, FOLLOW_USER_SHARED_APP,
        FOLLOW_USER_SHARED_TALK, FOLLOW_USER_UPDATE_TOP_APPS
    }

    public enum ApplicationRelationship {
        MAKER, FOUNDER
    }

    /**
     * Vote on a comment.
     */
    public enum VoteType {
        UP, DOWN
    }

    /**
     * Vote on a talk; NO_VOTE clears it.
     */
    public enum VoteType2 {
        UP, DOWN, NO_VOTE
    }

    /**
     * ISO 3166 country codes, the same codes as Countries.CountryCode.
     */
    public enum Country {
        AD, AE, AF, AG, AI, AL, AM, AO, AQ, AR, AS, AT, AU, AW, AX, AZ, BA, BB, BD, BE, BF, BG, BH,
        BI, BJ, BL, BM, BN, BO, BQ, BR, BS, BT, BV, BW, BY, BZ, CA, CC, CD, CF, CG, CH, CI, CK, CL,
        CM, CN, CO, CR, CU, CV, CW, CX, CY, CZ, DE, DJ, DK, DM, DO, DZ, EC, EE, EG, EH, ER, ES, ET,
        FI, FJ, FK, FM, FO, FR, GA, GB, GD, GE, GF, GG, GH, GI, GL, GM, GN, GP, GQ, GR, GS, GT, GU,
        GW, GY, HK, HM, HN, HR, HT, HU, ID, IE, IL, IM, IN, IO, IQ, IR, IS, IT, JE, JM, JO, JP, KE,
        KG, KH, KI, KM, KN, KP, KR, KW, KY, KZ, LA, LB, LC, LI, LK, LR, LS, LT, LU, LV, LY, MA, MC,
        MD, ME, MF, MG, MH, MK, ML, MM, MN, MO, MP, MQ, MR, MS, MT, MU, MV, MW, MX, MY, MZ, NA, NC,
        NE, NF, NG, NI, NL, NO, NP, NR, NU, NZ, OM, PA, PE, PF, PG, PH, PK, PL, PM, PN, PR, PS, PT,
        PW, PY, QA, RE, RO, RS, RU, RW, SA, SB, SC, SD, SE, SG, SH, SI, SJ, SK, SL, SM, SN, SO, SR,
        SS, ST, SV, SX, SY, SZ, TC, TD, TF, TG, TH, TJ, TK, TL, TM, TN, TO, TR, TT, TV, TW, TZ, UA,
        UG, UM, US, UY, UZ, VA, VC, VE, VG, VI, VN, VU, WF, WS, YE, YT, ZA, ZM, ZW
    }
}
