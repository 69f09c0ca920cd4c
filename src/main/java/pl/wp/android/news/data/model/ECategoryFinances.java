/*
 * Fixed list of finance listing kinds, each pairing a display name and id with a query name and
 * two flags, searchable and letterSeparator. The ids run 0 to 4 in declaration order, and only
 * AKCJE_GPW and NEW_CONNECT set both flags true, while the others set both false.
 */
package pl.wp.android.news.data.model;

public enum ECategoryFinances {
    WALUTY("Waluty", 0, false, false, "currency"),
    AKCJE_GPW("Akcje GPW", 1, true, true, "stock_gpw"),
    NEW_CONNECT("New Connect", 2, true, true, "stock_nc"),
    INDEKSY_GPW("Indeksy GPW", 3, false, false, "stock_gpwindex"),
    INDEKSY_SWIAT ("Indeksy Świat", 4, false, false, "stock_world");

    private final String name;
    private final String queryName;
    private final int id;
    private final boolean searchable;
    private final boolean letterSeparator;

    ECategoryFinances(String name, int id, boolean searchable, boolean letterSeparator, String queryName) {
        this.name = name;
        this.id = id;
        this.searchable = searchable;
        this.letterSeparator = letterSeparator;
        this.queryName = queryName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQueryName() {
        return queryName;
    }

    public boolean isLetterSeparator() {
        return letterSeparator;
    }

    public boolean isSearchable() {
        return searchable;
    }
}
