// Stand-in for the RockMyRun SDK's (proprietary, not served) catalogue query: "mixes" lists the
// whole catalogue shipped with this stand-in (Catalogue).
package com.rockmyrun.sdk;

import android.content.Context;

import com.rockmyrun.sdk.models.Mix;

import java.util.ArrayList;
import java.util.List;

public class RockerQuery {
    private final String table;

    private RockerQuery(String table) {
        this.table = table;
    }

    public List<Mix> execute() {
        if (!"mixes".equals(table)) throw new IllegalArgumentException("Unknown query: " + table);
        return new ArrayList<>(Catalogue.MIXES);
    }

    public static class Builder {
        private final String table;

        public Builder(Context context, String table) {
            this.table = table;
        }

        public RockerQuery build() {
            return new RockerQuery(table);
        }
    }
}
