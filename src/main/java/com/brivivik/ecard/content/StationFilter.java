/*
 * Carries a station search filter made of an oil grade, a city and an enabled flag, and fills in
 * defaults for missing values.
 */
package com.brivivik.ecard.content;

import java.io.Serializable;

public class StationFilter implements Serializable {
    public String oilGrade;
    public String city;
    public boolean enabled;

    public StationFilter(String oilGrade, String city, boolean enabled) {
        // A null grade becomes the literal "50" and a null city becomes a fixed city name. An
        // empty string is not null, so it is kept as given.
        if (oilGrade != null) {
            this.oilGrade = oilGrade;
        }
        else {
            this.oilGrade = "50";
        }

        if (city != null) {
            this.city = city;
        }
        else {
            this.city = "重庆";
        }

        this.enabled = enabled;
    }
}
