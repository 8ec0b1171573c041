/*
 * Holds one contest-code record: its id, code, size, entry fee, winning amount and the match it
 * belongs to, all as strings. The six-argument constructor fills every field, and each getter and
 * setter pair reads or replaces a single field with no validation.
 */
package in.raldaza.dimagseEleven.Utility;

public class Contest_module {
    String contest_code_id;
    String contest_code;
    String contest_size;
    String entryfess;

    /**
     * Argument order matters: every parameter is a String, so swapping two of them, such as
     * entryfess and winningammount, still compiles and silently stores the values in the wrong
     * fields.
     */
    public Contest_module(String contest_code_id, String contest_code, String contest_size, String entryfess, String winningammount, String match_id) {
        this.contest_code_id = contest_code_id;
        this.contest_code = contest_code;
        this.contest_size = contest_size;
        this.entryfess = entryfess;
        this.winningammount = winningammount;
        this.match_id = match_id;
    }

    /**
     * These two fields are declared after the constructor, but they are ordinary instance fields
     * and the constructor assigns both of them.
     */
    String winningammount;
    String match_id;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getContest_code_id() {
        return contest_code_id;
    }

    public void setContest_code_id(String contest_code_id) {
        this.contest_code_id = contest_code_id;
    }

    public String getContest_code() {
        return contest_code;
    }

    public void setContest_code(String contest_code) {
        this.contest_code = contest_code;
    }

    public String getContest_size() {
        return contest_size;
    }

    public void setContest_size(String contest_size) {
        this.contest_size = contest_size;
    }

    public String getEntryfess() {
        return entryfess;
    }

    public void setEntryfess(String entryfess) {
        this.entryfess = entryfess;
    }

    public String getWinningammount() {
        return winningammount;
    }

    public void setWinningammount(String winningammount) {
        this.winningammount = winningammount;
    }
}
