/*
 * Declares lookups for book names, one book's chapter list and one chapter's content path.
 */
package noone.store.javascript.service;

import java.util.List;

public interface ResourceService {
    List getBookNames();
    List getChapterByName(String bookName);
    String getContentPath(String bookName,int pos);
}
