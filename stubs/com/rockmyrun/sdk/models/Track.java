// Stand-in for the RockMyRun SDK's (proprietary, not served) track listing item.
package com.rockmyrun.sdk.models;

public class Track {
    private String trackTitle;
    private String trackArtist;

    public Track(String trackTitle, String trackArtist) {
        this.trackTitle = trackTitle;
        this.trackArtist = trackArtist;
    }

    public String getTrackTitle() { return trackTitle; }

    public String getTrackArtist() { return trackArtist; }
}
