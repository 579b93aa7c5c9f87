/*
 * Caches the app's home-screen lists and other fetched objects in one SQLite database so they can
 * be shown without a network call. Two storage styles are used: news_home, banner_home and
 * event_home keep one column per model field and are filled row by row, while local_data keeps a
 * Gson JSON string under a text key such as 'news' or 'faq'. Writers open writableDatabase, write
 * and close it on the calling thread. Readers wrap the query in an RxJava Observable that runs on
 * each subscription, emits at most one value, then completes or errors. Most methods open and
 * close the database themselves, so no connection is held between calls.
 */
package com.app.aji.hcid.Utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.app.aji.hcid.ResponseModel.Acara
import com.app.aji.hcid.ResponseModel.Banner
import com.app.aji.hcid.ResponseModel.Berita
import com.app.aji.hcid.ResponseModel.ChecklistEvent
import com.app.aji.hcid.ResponseModel.Content
import com.app.aji.hcid.ResponseModel.QRCode
import com.app.aji.hcid.ResponseModel.TopInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import org.json.JSONArray

class DBLocal(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which
         * discards every cached row.
         */
        val DATABASE_VERSION = 1
        val DATABASE_NAME = "hcid.db"
    }

    /**
     * Runs only when the database file does not exist yet. No table has a primary key or unique
     * constraint, so the same id can be stored many times. Every column is text except total_join
     * and total_not_join.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table news_home (id text, date text,title text,summary text,domain text,image_thumb text,image_medium text,detail_url text,detail_url_web text,content text)")
        db.execSQL("create table banner_home (id text,poin text,name text,sku text,image text)")
        db.execSQL("create table event_home (id text, dealer_id text,name text,desc text,date text,startdate text,enddate text,location text,dealer text,image text,total_join integer,info_event text,info_date text,total_not_join integer,status_join text,url_map_location text)")
        // Key/value store: id is the lookup key (for example 'news', 'faq' or 'qrcode' plus an
        // hcid), and data is the JSON text written by saveTblData.
        db.execSQL("create table local_data (id text,data text)")
    }

    /**
     * There is no migration: all four tables are dropped and recreated empty, which is acceptable
     * only because everything here is a cache.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS news_home")
        db.execSQL("DROP TABLE IF EXISTS banner_home")
        db.execSQL("DROP TABLE IF EXISTS event_home")
        db.execSQL("DROP TABLE IF EXISTS local_data")
        onCreate(db)
    }

    /**
     * Appends one row per event and never clears event_home first, so calling it twice with the
     * same list doubles the rows that showEventHome returns; deleteDataTable("event_home") must
     * run first to replace the data. There is no transaction: if an exception occurs partway
     * through, rows already inserted stay and the remaining ones are skipped.
     */
    fun saveEventHome(dataList: ArrayList<Acara>) {
        val db = this.writableDatabase
        try {
            for (getData in dataList) {
                var row: ContentValues? = ContentValues()
                row?.put("id", getData.id)
                row?.put("dealer_id", getData.dealer_id)
                row?.put("name", getData.name)
                row?.put("desc", getData.desc)
                row?.put("date", getData.date)
                row?.put("startdate", getData.startdate)
                row?.put("enddate", getData.enddate)
                row?.put("location", getData.location)
                row?.put("dealer", getData.dealer)
                row?.put("image", getData.image)
                row?.put("total_join", getData.total_join)
                row?.put("info_event", getData.info_event)
                row?.put("info_date", getData.info_date)
                row?.put("total_not_join", getData.total_not_join)
                row?.put("status_join", getData.status_join)
                row?.put("url_map_location", getData.url_map_location)
                // A null field value is stored as SQL NULL, and the null nullColumnHack is
                // harmless because the row always holds at least the id key.
                db?.insert("event_home", null, row)
            }

        } catch (ex: Exception) {
            System.out.print(ex.message)
        }
        // The database is closed after the loop and also after a caught exception; the next
        // writableDatabase call reopens it.
        db?.close()
    }

    /**
     * Only id, poin, sku and image are written, so the name column stays NULL. showBannerHome does
     * not read that column either. Like the other home savers, it appends rows without clearing
     * the table.
     */
    fun saveBannerHome(dataList: ArrayList<Banner>) {
        val db = this.writableDatabase
        try {
            for (getData in dataList) {
                var row: ContentValues? = ContentValues()
                row?.put("id", getData.id)
                row?.put("poin", getData.poin)
                row?.put("sku", getData.sku)
                row?.put("image", getData.image)
                db?.insert("banner_home", null, row)
            }

        } catch (ex: Exception) {
            System.out.print(ex.message)
        }
        db?.close()
    }

    /**
     * Column names here must match the names read back in showNewsHome, because rows are matched
     * by column name and not by position.
     */
    fun saveNewsHome(dataList: ArrayList<Berita>) {
        val db = this.writableDatabase
        try {
            for (getData in dataList) {
                var row: ContentValues? = ContentValues()
                row?.put("id", getData.id)
                row?.put("date", getData.date)
                row?.put("title", getData.title)
                row?.put("summary", getData.summary)
                row?.put("domain", getData.domain)
                row?.put("image_thumb", getData.image_thumb)
                row?.put("image_medium", getData.image_medium)
                row?.put("detail_url", getData.detail_url)
                row?.put("detail_url_web", getData.detail_url_web)
                row?.put("content", getData.content)
                db?.insert("news_home", null, row)
            }

        } catch (ex: Exception) {
            System.out.print(ex.message)
        }
        db?.close()
    }

    /**
     * A null where clause deletes every row in the table. nameTable is used directly as the table
     * name, so it must be one of the names created in onCreate.
     */
    fun deleteDataTable(nameTable: String){
        val db = this.writableDatabase
        db?.delete(nameTable, null, null)
        db?.close()
    }

    /**
     * The query is not run when this method is called. It runs each time the Observable is
     * subscribed, on whatever thread performs the subscription, and emits a single list, which is
     * empty if the table has no rows.
     */
    fun showNewsHome(): Observable<ArrayList<Berita>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Berita>> { emitter ->
            var cursor: Cursor? = null
            try {
                val db = this.writableDatabase
                // rawQuery returns a cursor even when no rows match, so the !! below fails only if
                // db itself was null.
                cursor = db?.rawQuery("select * from news_home",null)
                val dataList = ArrayList<Berita>()
                while (cursor!!.moveToNext()) {
                    // Values are looked up by column name, so the column order in select * does
                    // not matter. Arguments are passed in the order of the Berita constructor,
                    // which matches the order saveNewsHome writes.
                    val newDataList = Berita(
                            cursor.getString(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("title")),
                            cursor.getString(cursor.getColumnIndex("summary")),
                            cursor.getString(cursor.getColumnIndex("domain")),
                            cursor.getString(cursor.getColumnIndex("image_thumb")),
                            cursor.getString(cursor.getColumnIndex("image_medium")),
                            cursor.getString(cursor.getColumnIndex("detail_url")),
                            cursor.getString(cursor.getColumnIndex("detail_url_web")),
                            cursor.getString(cursor.getColumnIndex("content"))
                    )
                    dataList.add(newDataList)
                }
                cursor.close()
                db?.close()
                // The list is fully built and the database closed before emitting, so subscribers
                // never hold an open cursor.
                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                // On failure, the helper's open database is closed through the helper instead of
                // the local db variable, which may not have been assigned.
                this.close()
                // With Observable.create, an error sent after disposal would go to the RxJava
                // global error handler, so it is dropped when the subscriber has already gone.
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    fun showBannerHome(): Observable<ArrayList<Banner>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Banner>> { emitter ->
            var cursor: Cursor? = null
            try {
                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from banner_home",null)
                val dataList = ArrayList<Banner>()
                while (cursor!!.moveToNext()) {
                    // id and poin are passed by position and sku and image by name; the stored
                    // name column is not read.
                    val newDataList = Banner(
                            cursor.getString(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("poin")),
                            sku = cursor.getString(cursor.getColumnIndex("sku")),
                            image = cursor.getString(cursor.getColumnIndex("image"))
                    )
                    dataList.add(newDataList)
                }
                cursor.close()
                db?.close()
                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    fun showEventHome(): Observable<ArrayList<Acara>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Acara>> { emitter ->
            var cursor: Cursor? = null
            try {
                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from event_home",null)
                val dataList = ArrayList<Acara>()
                while (cursor!!.moveToNext()) {
                    // total_join and total_not_join are read with getInt, so a NULL stored value
                    // comes back as 0.
                    val newDataList = Acara(
                            cursor.getString(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("dealer_id")),
                            cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getString(cursor.getColumnIndex("desc")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("startdate")),
                            cursor.getString(cursor.getColumnIndex("enddate")),
                            cursor.getString(cursor.getColumnIndex("location")),
                            cursor.getString(cursor.getColumnIndex("dealer")),
                            cursor.getString(cursor.getColumnIndex("image")),
                            cursor.getInt(cursor.getColumnIndex("total_join")),
                            cursor.getString(cursor.getColumnIndex("info_event")),
                            cursor.getString(cursor.getColumnIndex("info_date")),
                            cursor.getInt(cursor.getColumnIndex("total_not_join")),
                            cursor.getString(cursor.getColumnIndex("status_join")),
                            cursor.getString(cursor.getColumnIndex("url_map_location"))
                    )
                    dataList.add(newDataList)
                }
                cursor.close()
                db?.close()
                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * The key is removed and rewritten with separate database opens, not in a single transaction,
     * so a failed insert leaves no 'event' entry. Round-tripping the Gson output through JSONArray
     * throws JSONException if the output is not a JSON array.
     */
    fun saveEvents(dataList: ArrayList<Acara>) {
        deleteData("event", "local_data")
        val str = JSONArray(Gson().toJson(dataList)).toString()
        saveTblData("event", str)
    }

    fun saveFaq(content: Content) {
        deleteData("faq", "local_data")
        // The stored text is the string form of whatever Helper.toJson returns for the object.
        val str = Helper.toJson(content).toString()
        saveTblData("faq", str)
    }

    fun saveEventChecklist(dataList: ArrayList<ChecklistEvent>) {
        deleteData("event_checklist", "local_data")
        // The same delete-then-insert pattern as saveEvents, keyed 'event_checklist'.
        val str = JSONArray(Gson().toJson(dataList)).toString()
        saveTblData("event_checklist", str)
    }

    fun saveNews(dataList: ArrayList<Berita>) {
        deleteData("news", "local_data")
        // The 'news' entry read back by showNews.
        val str = JSONArray(Gson().toJson(dataList)).toString()
        saveTblData("news", str)
    }

    fun saveTopInfo(topInfo: TopInfo) {
        deleteData("top_info", "local_data")
        // A single object, not a list, so showTopInfo deserializes it as TopInfo.
        val str = Helper.toJson(topInfo).toString()
        saveTblData("top_info", str)
    }

    fun saveBannerNews(berita: Berita) {
        deleteData("banner_news", "local_data")
        // The 'banner_news' entry read back by showBannerNews.
        val str = Helper.toJson(berita).toString()
        saveTblData("banner_news", str)
    }

    /**
     * Each hcid gets its own entry: hcid "123" is stored under id "qrcode123". showQrCode builds
     * the same key, so the prefix must stay identical in both places.
     */
    fun saveQrCode(hcid :String, qr: QRCode) {
        deleteData("qrcode"+hcid, "local_data")
        val str = Helper.toJson(qr).toString()
        saveTblData("qrcode"+hcid, str)
    }

    fun deleteData(id: String, nameTable: String){
        val db = this.writableDatabase
        // The id is passed as a bound argument, while the table name goes into the SQL unchanged.
        db?.delete(nameTable, "id=?" , arrayOf(id))
        db?.close()
    }

    /**
     * Always inserts and never replaces, so calling this directly for an existing id adds a second
     * row. The save* wrappers call deleteData first to keep one row per key.
     */
    fun saveTblData(id: String, data: String) {
        val db = this.writableDatabase
        try {
            var row: ContentValues? = ContentValues()
            row?.put("id", id)
            row?.put("data", data)
            db?.insert("local_data", null, row)
        } catch (ex: Exception) {
            System.out.print(ex.message)
        }
        db?.close()
    }

    /**
     * Emits the list stored under 'news', or an empty list when no entry exists.
     */
    fun showNews(): Observable<ArrayList<Berita>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Berita>> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList = ArrayList<Berita>()

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='news'",null)

                // If several rows share the key, each one overwrites dataList, so only the last
                // row returned by the query is kept.
                while (cursor!!.moveToNext()) {
                    // A TypeToken is needed because the element type of ArrayList is erased at
                    // runtime; without it, Gson would build a list of maps instead of Berita
                    // objects.
                    val const = object : TypeToken<ArrayList<Berita>>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as ArrayList<Berita>
                }
                cursor.close()
                db?.close()

                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Unlike showNews, this completes without emitting anything when no 'top_info' row exists, so
     * subscribers must handle onComplete with no onNext.
     */
    fun showTopInfo(): Observable<TopInfo> {
        val observable = Observable.create(ObservableOnSubscribe<TopInfo> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList : TopInfo? = null

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='top_info'",null)

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<TopInfo>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as TopInfo
                }
                cursor.close()
                db?.close()

                // Gson can also return null for the JSON literal null, and that case likewise ends
                // with only onComplete.
                if(dataList!=null)
                    emitter.onNext(dataList!!)

                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Reads the single 'banner_news' object, and emits nothing before completing when no such
     * entry exists.
     */
    fun showBannerNews(): Observable<Berita> {
        val observable = Observable.create(ObservableOnSubscribe<Berita> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList : Berita? = null

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='banner_news'",null)

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<Berita>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as Berita
                }
                cursor.close()
                db?.close()

                if(dataList!=null)
                    emitter.onNext(dataList!!)

                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Uses a bound selection argument built as "qrcode" + hcid, so the key matches the one written
     * by saveQrCode and an hcid containing quotes cannot change the query.
     */
    fun showQrCode(hcid :String): Observable<QRCode> {
        val observable = Observable.create(ObservableOnSubscribe<QRCode> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList : QRCode? = null

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id=?", arrayOf("qrcode$hcid"))

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<QRCode>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as QRCode
                }
                cursor.close()
                db?.close()

                if(dataList!=null)
                    emitter.onNext(dataList!!)

                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Like showNews, this always emits a list and emits an empty one when no 'event_checklist'
     * entry exists.
     */
    fun showEventChecklist(): Observable<ArrayList<ChecklistEvent>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<ChecklistEvent>> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList = ArrayList<ChecklistEvent>()

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='event_checklist'",null)

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<ArrayList<ChecklistEvent>>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as ArrayList<ChecklistEvent>
                }
                cursor.close()
                db?.close()

                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Emits the cached FAQ Content when present, otherwise only completes.
     */
    fun showFaq(): Observable<Content> {
        val observable = Observable.create(ObservableOnSubscribe<Content> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList : Content? = null

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='faq'",null)

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<Content>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as Content
                }
                cursor.close()
                db?.close()

                if(dataList!=null)
                    emitter.onNext(dataList!!)

                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }

    /**
     * Reads the JSON list saved by saveEvents under 'event'. This data is separate from the rows
     * in event_home, which showEventHome reads.
     */
    fun showEvents(): Observable<ArrayList<Acara>> {
        val observable = Observable.create(ObservableOnSubscribe<ArrayList<Acara>> { emitter ->
            var cursor: Cursor? = null
            try {
                var dataList = ArrayList<Acara>()

                val db = this.writableDatabase
                cursor = db?.rawQuery("select * from local_data where id='event'",null)

                while (cursor!!.moveToNext()) {
                    val const = object : TypeToken<ArrayList<Acara>>() {}.type
                    dataList = Gson().fromJson(cursor.getString(cursor.getColumnIndex("data")), const) as ArrayList<Acara>
                }
                cursor.close()
                db?.close()

                emitter.onNext(dataList)
                emitter.onComplete()
            } catch (e: Exception) {
                cursor?.close()
                this.close()
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                }
            }
        })
        return observable
    }
}
