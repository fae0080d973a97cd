// Stand-in for the RockMyRun SDK's (proprietary, not served) mix tag model.
package com.rockmyrun.sdk.models;

import java.util.Objects;

public class MixTag {
    private long mixId;
    private String tag;
    private String tagType;

    public MixTag(long mixId, String tag, String tagType) {
        this.mixId = mixId;
        this.tag = tag;
        this.tagType = tagType;
    }

    public long getMixId() { return mixId; }

    public String getTag() { return tag; }

    public String getTagType() { return tagType; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MixTag)) return false;
        MixTag other = (MixTag) o;
        return mixId == other.mixId && Objects.equals(tag, other.tag) && Objects.equals(tagType, other.tagType);
    }

    @Override
    public int hashCode() { return Objects.hash(mixId, tag, tagType); }
}
