package noone.store.javascript.bean;

import java.util.List;

/**
 * One value of assets/config.json, filled by Gson.
 */
public class BookInfo {
    private String bookName;
    private List<String> indexList;

    public String getBookName() {
        return bookName;
    }

    public List<String> getIndexList() {
        return indexList;
    }
}
