/*
 * Collects the shared preference keys, the values stored under them, and the full backend endpoint
 * addresses used across the app. All of them are public static fields read directly by other
 * classes.
 */
package in.raldaza.dimagseEleven.Utility;

public class CommonString {
    /**
     * YES_KEY is the only login flag value HomeActivity accepts; any other stored value makes it
     * finish.
     */
    public static String YES_KEY = "yes";
    public static String NO_KEY = "no";
    public static String IS_LOGGED_IN_KEY = "logged_in";

    public static String USERNAME_KEY = "username";
    public static String NUMBER_KEY = "number";
    /**
     * SharedPref.getData returns EMPTY for a key that was never saved, so a stored value equal to
     * "empty" cannot be told apart from a missing one.
     */
    public static String EMPTY = "empty";

    /**
     * These sport keys are the values saved under SELECTED_SPORT when a sport card on the home
     * screen is tapped.
     */
    public static String CRICKET_KEY = "cricket";
    public static String KABADDI_KEY = "kabaddi";
    public static String HOCKEY_KEY = "hockey";
    public static String FOOTBALL_KEY = "football";
    public static String NBA_KEY = "nba";

    public static String SELECTED_SPORT = "selected_sport";

    public static String ID_KEY = "id";
    public static String NAME_KEY = "name";

    /**
     * Each endpoint is written out in full with no shared base string, so changing the host means
     * editing every entry below.
     */
    public static String LOGIN_API = "https://backend.example/Set_api/login";
    public static String REGISTRATION_API = "https://backend.example/Set_api/registration";
    public static String Fetch_Banner_API = "http://backend.example/Set_api/banners";
    public static String FoootBall_Match_API = "http://backend.example/Set_api/all_match_football";
    public static String Hockey_Match_API = "http://backend.example/Set_api/all_match_hockey";
    public static String NBA_Match_API = "http://backend.example/Set_api/all_match_NBA";
    public static String Kabaddi_Match_API = "http://backend.example/Set_api/all_match_kabaddi";
    public static String Cricket_Match_API = "http://backend.example/Set_api/all_match_cricket";
    public static String Match_preview_API = "http://backend.example/Set_api/match_players_details";

    public static String News_API = "http://backend.example/Set_api/all_news";
    public static String ADD_NEWS_API = "http://backend.example/Set_api/add_news";

    public static String Winner_Week_API = "http://backend.example/Set_api/winner_week";
    public static String SAFE_API = "http://backend.example/Set_api/saff";
    public static String ADD_CONTEST_CODE_API = "http://backend.example/Set_api/add_contest_code";
    public static String CONTEST_API = "http://backend.example/Set_api/all_contest_code";
}
