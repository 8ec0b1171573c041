/*
 * Carries the twelve string fields of a match unchanged from construction; only the id, name and
 * the teams with their images have getters.
 */
package in.raldaza.dimagseEleven.Utility;

import java.io.Serializable;

/**
 * One match. It is Serializable because PreviewFragment passes it to ShowPreviewActivity as the
 * "model" intent extra.
 */
public class Match_model implements Serializable {
    /**
     * Fields are package-private, so code in the Utility package can read or change them without
     * the getters; the six without a getter are only carried along when the object is serialised.
     */
    String id;
    String name;
    String team1;
    String team2;
    String team_image1;
    String team_image2;
    String match_date;
    String match_time;
    String details;
    String type;
    String create_date;
    String match_time_verify;

    /**
     * Takes every field positionally in declaration order; all are Strings, and empty strings are
     * kept as given.
     */
    public Match_model(String id, String name, String team1, String team2, String team_image1, String team_image2, String match_date, String match_time, String details, String type, String create_date, String match_time_verify) {
        this.id = id;
        this.name = name;
        this.team1 = team1;
        this.team2 = team2;
        this.team_image1 = team_image1;
        this.team_image2 = team_image2;
        this.match_date = match_date;
        this.match_time = match_time;
        this.details = details;
        this.type = type;
        this.create_date = create_date;
        this.match_time_verify = match_time_verify;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public String getTeam_image1() {
        return team_image1;
    }

    public String getTeam_image2() {
        return team_image2;
    }
}
