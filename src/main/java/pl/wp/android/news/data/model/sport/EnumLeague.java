/*
 * Short league codes, each paired with a display label. name() returns the code such as "en", and
 * getName returns the label such as "Premier League".
 */
package pl.wp.android.news.data.model.sport;

public enum EnumLeague {

    ek("Ekstraklasa"),
    pl("1 Liga"),
    en("Premier League"),
    de("Bundesliga"),
    es("Primera Division"),
    it("Serie A"),
    fr("Ligue 1"),
    cl("Liga Mistrzów"),
    el("Liga Europy"),
    sw("Żużel 1"),
    f1("Formuła 1"),
    vb("Siatkówka"),
    nba("Koszykówka"),
    sj("Skoki Narciarskie");

    private final String name;

    EnumLeague(String name) {this.name = name;}

    public String getName() {
        return name;
    }
}
