/*
 * Holds a player's name and speciality, set once by the constructor and read through the two
 * getters.
 */
package in.raldaza.dimagseEleven.Utility;

public class PlayerModel {
    String name;
    String speciality;

    public PlayerModel(String name, String speciality) {
        this.name = name;
        this.speciality = speciality;
    }

    public String getName() {
        return name;
    }

    public String getSpeciality() {
        return speciality;
    }
}
