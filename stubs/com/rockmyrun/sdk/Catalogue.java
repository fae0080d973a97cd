// Stand-in for the RockMyRun server's mix catalogue: the data its API would send, shipped with the
// SDK stand-in. Invented mixes, with the weekly play counts the "weekly_plays" ranking is built from.
package com.rockmyrun.sdk;

import com.rockmyrun.sdk.models.Mix;
import com.rockmyrun.sdk.models.MixTag;
import com.rockmyrun.sdk.models.Track;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Catalogue {
    static final List<Mix> MIXES = new ArrayList<>();
    static final Map<Integer, Integer> WEEKLY_PLAYS = new HashMap<>();

    static {
        add(101, "Morning Pulse", "morning_pulse.jpg", "120to130", "120-130", "An easy dance warm-up.", 420,
                "Dance", "House", "Happy", "Sunrise|Ava Lane", "Step Up|DJ Orbit", "Clear Sky|Ava Lane");
        add(102, "Stadium Stride", "stadium_stride.jpg", "150to160", "150-160", "Guitar anthems for the long run.", 910,
                "Rock", "Classic Rock", "Energetic", "Open Road|The Milers", "Second Wind|Iron Pace");
        add(103, "Pop Tempo", "pop_tempo.jpg", "140to150", "140-150", "Sing-along pop at a steady pace.", 760,
                "Pop", "Dance Pop", "Happy", "Bright Lights|Nia Rose", "Keep Moving|The Shoes", "Run Away|Nia Rose");
        add(104, "Street Beats", "street_beats.jpg", "130to140", "130-140", "Hip hop rhythm for intervals.", 530,
                "Hip Hop", "Old School", "Motivated", "Block Run|MC Pace", "Count It|Lyric Lee");
        add(105, "Night Drive", "night_drive.jpg", "150to160", "150-160", "Deep dance grooves after dark.", 380,
                "Dance", "Techno", "Focused", "Neon|DJ Orbit", "Midnight Loop|Kilo");
        add(106, "Cool Down", "cool_down.jpg", "100to110", "100-110", "Slow pop to close the session.", 150,
                "Pop", "Acoustic", "Calm", "Breathe|Nia Rose");
        add(107, "Hill Climber", "hill_climber.jpg", "160to170", "160-170", "Heavy riffs for the hills.", 640,
                "Rock", "Metal", "Energetic", "Summit|Iron Pace", "Grind|The Milers", "Peak|Iron Pace");
        add(108, "Fresh Flow", "fresh_flow.jpg", "140to150", "140-150", "New hip hop for tempo runs.", 0,
                "Hip Hop", "Trap", "Motivated");
    }

    private Catalogue() {
    }

    private static void add(int id, String title, String art, String bpm, String bpmClass, String description,
                            int weeklyPlays, String genre, String subgenre, String mood, String... tracks) {
        ArrayList<MixTag> tags = new ArrayList<>(Arrays.asList(
                new MixTag(id, genre, "genre"), new MixTag(id, subgenre, "subgenre"), new MixTag(id, mood, "mood")));
        List<Track> listing = new ArrayList<>();
        for (String track : tracks) {
            String[] parts = track.split("\\|");
            listing.add(new Track(parts[0], parts[1]));
        }
        MIXES.add(new Mix(id, title, art, bpm, bpmClass, description, Arrays.asList(genre, subgenre), tags, listing));
        WEEKLY_PLAYS.put(id, weeklyPlays);
    }

    static Mix find(int id) {
        for (Mix mix : MIXES) {
            if (mix.getId() == id) return mix;
        }
        return null;
    }
}
