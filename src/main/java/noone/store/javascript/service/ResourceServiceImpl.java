/*
 * Loads a map of BookInfo entries from a JSON resource into a single shared instance and answers
 * book and chapter lookups from it. Init must run before the getters. Before that, the map is
 * empty, so the name list stays empty and chapter lookups find no entry. Chapter lookups use the
 * given book name as a map key and the position as an index into that book's index list.
 */
package noone.store.javascript.service;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import noone.store.javascript.bean.BookInfo;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResourceServiceImpl implements ResourceService{

    private static Logger logger= LoggerFactory.getLogger(ResourceServiceImpl.class);
    private Map<String, BookInfo> bookInfoHashMap;
    private static final String ASSET_FOLDER="file:///android_asset/javascript/";
    /**
     * The only instance; the constructor is private, so callers share it through getInstance.
     */
    private static final ResourceServiceImpl resourceService=new ResourceServiceImpl();
    /**
     * Static cache of names, filled on the first call that finds a non-empty map and reused after
     * that.
     */
    private static List<String> bookNames=new ArrayList<String>();
    private ResourceServiceImpl(){
        bookInfoHashMap=new HashMap<String,BookInfo>();
    }

    public static ResourceServiceImpl getInstance(){
        return resourceService;
    }
    /**
     * On success, the handler gets an empty message with what = 1. On an IOException, only a log
     * entry is written and no message is sent.
     */
    public void Init(Handler uiHandler){
        try (InputStream in =getClass().getResourceAsStream("/assets/config.json")) {
            String content= IOUtils.toString(in);
            Gson gson=new Gson();
            // Replaces the empty map built in the constructor with the parsed JSON object, keyed
            // by its top-level property names.
            bookInfoHashMap=gson.fromJson(content,new TypeToken<Map<String,BookInfo>>(){}.getType());
            logger.info("read conf success.content={}",bookInfoHashMap);
            uiHandler.sendEmptyMessage(1);
        } catch (IOException e) {
            e.printStackTrace();
            logger.info("read conf error.e={}",e.getCause());
        }
    }

    @Override
    public List<String> getBookNames() {
        // Because the cache is filled only when empty, a reload by a later Init call leaves the
        // names that were already cached in place.
        if(bookNames.isEmpty()){
            for (HashMap.Entry<String,BookInfo> entry : bookInfoHashMap.entrySet()) {
                bookNames.add(entry.getValue().getBookName());
            }
        }
        logger.info(bookNames.toString());
        return bookNames;
    }

    @Override
    public List<String> getChapterByName(String bookName) {
        logger.info("bookName:{}",bookName);
        return bookInfoHashMap.get(bookName).getIndexList();
    }

    public String getChapterName(String bookName,int pos){
        logger.info("bookName:{}",bookName);
        // Gives the raw index-list entry, which getContentPath also uses as the file name.
        return bookInfoHashMap.get(bookName).getIndexList().get(pos);
    }

    @Override
    public String getContentPath(String bookName,int pos) {
        StringBuilder stringBuilder=new StringBuilder(ASSET_FOLDER);
        stringBuilder.append(bookName);
        stringBuilder.append("/");
        stringBuilder.append(bookInfoHashMap.get(bookName).getIndexList().get(pos));
        stringBuilder.append(".html");
        String url=stringBuilder.toString();
        logger.info("getContent path:{}",url);
        return url;
    }
}
