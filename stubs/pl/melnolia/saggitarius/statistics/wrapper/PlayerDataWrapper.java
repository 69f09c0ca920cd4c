package pl.melnolia.saggitarius.statistics.wrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Saggitarius SDK's video-statistics record (analytics, not rebuilt): the builder
 * keeps the fields it is given, under their short names, for the listener to log.
 */
public class PlayerDataWrapper {
    private final Map<String, Object> mFields;

    private PlayerDataWrapper(Map<String, Object> fields) {
        mFields = fields;
    }

    @Override
    public String toString() {
        return "PlayerDataWrapper" + mFields;
    }

    public static class PlayerDataWrapperBuilder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public PlayerDataWrapperBuilder(int playerId, String mp, String mu, long position, long offset, long mtt, String mre, String kind, int materialCounter, String mco) {
            fields.put("playerId", playerId);
            fields.put("mp", mp);
            fields.put("mu", mu);
            fields.put("position", position);
            fields.put("offset", offset);
            fields.put("mtt", mtt);
            fields.put("mre", mre);
            fields.put("kind", kind);
            fields.put("materialCounter", materialCounter);
            fields.put("mco", mco);
        }

        private PlayerDataWrapperBuilder put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        public PlayerDataWrapperBuilder setMid(String value) { return put("mid", value); }
        public PlayerDataWrapperBuilder setMn(String value) { return put("mn", value); }
        public PlayerDataWrapperBuilder setMt(String value) { return put("mt", value); }
        public PlayerDataWrapperBuilder setMdc(String value) { return put("mdc", value); }
        public PlayerDataWrapperBuilder setMdp(String value) { return put("mdp", value); }
        public PlayerDataWrapperBuilder setMds(String value) { return put("mds", value); }
        public PlayerDataWrapperBuilder setMdm(int value) { return put("mdm", value); }
        public PlayerDataWrapperBuilder setMdq(String value) { return put("mdq", value); }
        public PlayerDataWrapperBuilder setMdr(Integer value) { return put("mdr", value); }
        public PlayerDataWrapperBuilder setMcd(String value) { return put("mcd", value); }
        public PlayerDataWrapperBuilder setMgt(String value) { return put("mgt", value); }
        public PlayerDataWrapperBuilder setMow(String value) { return put("mow", value); }
        public PlayerDataWrapperBuilder setMin(int value) { return put("min", value); }
        public PlayerDataWrapperBuilder setMad(int value) { return put("mad", value); }
        public PlayerDataWrapperBuilder setMas(String value) { return put("mas", value); }

        public PlayerDataWrapper build() {
            return new PlayerDataWrapper(fields);
        }
    }
}
