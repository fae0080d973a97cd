// Stand-in for the RockMyRun SDK's (proprietary, not served) mix model: plain fields, so it
// survives a Gson round trip; two mixes are equal when their ids are.
package com.rockmyrun.sdk.models;

import java.util.ArrayList;
import java.util.List;

public class Mix {
    private int id;
    private String title;
    private String art;
    private String bpm;
    private String bpmClass;
    private String description;
    private List<String> genre;
    private ArrayList<MixTag> mixTags;
    private List<Track> trackListing;

    public Mix(int id, String title, String art, String bpm, String bpmClass, String description,
               List<String> genre, ArrayList<MixTag> mixTags, List<Track> trackListing) {
        this.id = id;
        this.title = title;
        this.art = art;
        this.bpm = bpm;
        this.bpmClass = bpmClass;
        this.description = description;
        this.genre = genre;
        this.mixTags = mixTags;
        this.trackListing = trackListing;
    }

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getArt() { return art; }

    public String getBpm() { return bpm; }

    public String getBpmClass() { return bpmClass; }

    public String getDescription() { return description; }

    public List<String> getGenre() { return genre; }

    public ArrayList<MixTag> getMixTags() { return mixTags; }

    public List<Track> getTrackListing() { return trackListing; }

    @Override
    public boolean equals(Object o) { return o instanceof Mix && ((Mix) o).id == id; }

    @Override
    public int hashCode() { return id; }
}
