package pl.melnolia.saggitarius.statistics.enums;

/**
 * The quarter marks of an ad's playback: 25 %, 50 %, 75 % and the end.
 */
public enum Quartiles {
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
