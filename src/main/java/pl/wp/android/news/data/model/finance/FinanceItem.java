/*
 * Holds one quoted financial instrument. Gson maps the JSON keys symbol, name, val, val_desc,
 * change and group onto its fields. Equality and hashing both rest on the symbol alone, so items
 * with the same symbol count as one in sets and maps. A name comparator supports alphabetical
 * lists, and a static generator builds fifty random items for a given category.
 */
package pl.wp.android.news.data.model.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class FinanceItem implements Serializable {

    /**
     * Orders by symbol ignoring case, so "abc" and "ABC" compare equal; both names must be
     * non-null.
     */
    public static final Comparator<FinanceItem> COMPARATOR_NAME = new Comparator<FinanceItem>() {
        @Override
        public int compare(FinanceItem lhs, FinanceItem rhs) {
            return lhs.name.compareToIgnoreCase(rhs.name);
        }
    };

    /**
     * Builds 50 items. Each name is a random character from the 36-character digit-and-letter
     * alphabet, then "_Name", then the index, e.g. "K_Name7". Value and change are Math.random()
     * cut to two decimals: 0.4567 becomes floor(45.67)/100 = 0.45, so both lie in 0.00 to 0.99.
     */
    public static ArrayList<FinanceItem> generateStubData(String category) {
        ArrayList<FinanceItem> data = new ArrayList<>();
        final int ABC_LEN = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".length();
        final int ELEMENT_COUNT = 50;
        Random r = new Random();
        for( int i = 0; i < ELEMENT_COUNT; i++){
            char lead = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(r.nextInt(ABC_LEN));
            data.add(new FinanceItem(
                    lead + "_Name" + i,
                    "Desc",
                    (float) (Math.floor(Math.random() * 100) / 100),
                    "Ex. Desc",
                    (float) (Math.floor(Math.random() * 100) / 100),
                    category
            ));
        }
        // Sorting here is case-sensitive, unlike COMPARATOR_NAME. Every generated name starts with
        // a digit or uppercase letter, so the order follows that character and then the text, and
        // "A_Name12" precedes "A_Name3".
        Collections.sort(data, new Comparator<FinanceItem>() {
            @Override
            public int compare(FinanceItem lhs, FinanceItem rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });
        return data;
    }
    /**
     * JSON key "symbol" fills name, which is the identity used by equals and hashCode.
     */
    @SerializedName("symbol")
    private String name;
    @SerializedName("name")
    private String description;
    @SerializedName("val")
    private float exchangeValue;
    @SerializedName("val_desc")
    private String exchangeDescription;
    @SerializedName("change")
    private float changePct;
    @SerializedName("group")
    private String category;

    public FinanceItem(String name, String description, float exchangeValue, String exchangeDescription, float changePct, String category) {
        this.name = name;
        this.description = description;
        this.exchangeValue = exchangeValue;
        this.exchangeDescription = exchangeDescription;
        this.changePct = changePct;
        this.category = category;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof FinanceItem)) return false;


        FinanceItem financeItem = (FinanceItem) o;
        // Only the symbol is compared; description, value, change and category are ignored, and
        // this.name must be non-null.
        return this.name.equals(financeItem.name);
    }

    public String getCategory() {
        // Never returns null: a missing group comes back as an empty string.
        return category == null ? "" : category;
    }

    public float getChangePct() {
        return changePct;
    }

    public String getDescription() {
        return description;
    }

    public String getExchangeDescription() {
        return exchangeDescription;
    }

    public float getExchangeValue() {
        return exchangeValue;
    }

    public String getName() {
        return name;
    }

    public Character getNameFirstLetter() {
        // Return uppercase first letter of name (or null if not available)
        return name != null && name.length() > 0 ? Character.toUpperCase(name.charAt(0)) : null;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing the symbol only, so equal items share a hash; name must be
        // non-null.
        return name.hashCode();
    }
}
