/*
 * Holds one book's fields as a plain mutable bean that Android can pass between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed sequence. Both the Parcel constructor,
 * which CREATOR uses, and readFromParcel read them back in that same sequence. Parcel data carries
 * no field names, so the three lists must stay in step. Adding, removing or reordering a field in
 * one of them without the others shifts every later value into the wrong field.
 */
package com.zalrelio.rd.taoyuan.shuyuan.bookdetail;

import android.os.Parcel;
import android.os.Parcelable;

public class BookInfo implements Parcelable {
    private String id;
    private String bookName;
    private String authorName;
    private String bookDescription;
    private String bookTypeFirstId;
    private String bookTypeSecondId;
    private String bookTypeFirstName;
    private String bookTypeSecondName;
    private String coverImg;
    private String bookContent;
    private String bookContentName;
    private String bookType;
    private String coverImgUrl;
    private String bookContentUrl;
    /**
     * readCount and noteAmount are the only int fields. They are written with writeInt at their
     * own places among the strings, so their position matters as much as their type.
     */
    private int readCount;
    private String versionOwner;
    private int noteAmount;

    /**
     * Written last in the parcel, as a single byte.
     */
    private boolean download;

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBookDescription() {
        return bookDescription;
    }

    public void setBookDescription(String bookDescription) {
        this.bookDescription = bookDescription;
    }

    public String getBookTypeFirstId() {
        return bookTypeFirstId;
    }

    public void setBookTypeFirstId(String bookTypeFirstId) {
        this.bookTypeFirstId = bookTypeFirstId;
    }

    public String getBookTypeSecondId() {
        return bookTypeSecondId;
    }

    public void setBookTypeSecondId(String bookTypeSecondId) {
        this.bookTypeSecondId = bookTypeSecondId;
    }

    public String getBookTypeFirstName() {
        return bookTypeFirstName;
    }

    public void setBookTypeFirstName(String bookTypeFirstName) {
        this.bookTypeFirstName = bookTypeFirstName;
    }

    public String getBookTypeSecondName() {
        return bookTypeSecondName;
    }

    public void setBookTypeSecondName(String bookTypeSecondName) {
        this.bookTypeSecondName = bookTypeSecondName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getBookContent() {
        return bookContent;
    }

    public void setBookContent(String bookContent) {
        this.bookContent = bookContent;
    }

    public String getBookContentName() {
        return bookContentName;
    }

    public void setBookContentName(String bookContentName) {
        this.bookContentName = bookContentName;
    }

    public String getBookType() {
        return bookType;
    }

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getBookContentUrl() {
        return bookContentUrl;
    }

    public void setBookContentUrl(String bookContentUrl) {
        this.bookContentUrl = bookContentUrl;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }


    public String getVersionOwner() {
        return versionOwner;
    }

    public void setVersionOwner(String versionOwner) {
        this.versionOwner = versionOwner;
    }

    public int getNoteAmount() {
        return noteAmount;
    }

    public void setNoteAmount(int noteAmount) {
        this.noteAmount = noteAmount;
    }

    /**
     * Returns 0 because no field holds a file descriptor; the parcel carries only strings, ints
     * and one byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. readFromParcel and the Parcel constructor read in
        // exactly this sequence, from id first to download last.
        dest.writeString(this.id);
        dest.writeString(this.bookName);
        dest.writeString(this.authorName);
        dest.writeString(this.bookDescription);
        dest.writeString(this.bookTypeFirstId);
        dest.writeString(this.bookTypeSecondId);
        dest.writeString(this.bookTypeFirstName);
        dest.writeString(this.bookTypeSecondName);
        dest.writeString(this.coverImg);
        dest.writeString(this.bookContent);
        dest.writeString(this.bookContentName);
        dest.writeString(this.bookType);
        dest.writeString(this.coverImgUrl);
        dest.writeString(this.bookContentUrl);
        // Ints are interleaved with strings: readCount is the 15th value and noteAmount the 17th,
        // with versionOwner between them, so both readers must call readInt at those same two
        // places.
        dest.writeInt(this.readCount);
        dest.writeString(this.versionOwner);
        dest.writeInt(this.noteAmount);
        // download is stored as a byte, 1 for true and 0 for false. The readers compare it with !=
        // 0, so any nonzero byte reads back as true.
        dest.writeByte(this.download ? (byte) 1 : (byte) 0);
    }

    /**
     * Uses the same reads as the constructor but overwrites the fields of an instance that already
     * exists. The parcel must be positioned at a BookInfo written by writeToParcel, or every field
     * is read from the wrong bytes.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.bookName = source.readString();
        this.authorName = source.readString();
        this.bookDescription = source.readString();
        this.bookTypeFirstId = source.readString();
        this.bookTypeSecondId = source.readString();
        this.bookTypeFirstName = source.readString();
        this.bookTypeSecondName = source.readString();
        this.coverImg = source.readString();
        this.bookContent = source.readString();
        this.bookContentName = source.readString();
        this.bookType = source.readString();
        this.coverImgUrl = source.readString();
        this.bookContentUrl = source.readString();
        this.readCount = source.readInt();
        this.versionOwner = source.readString();
        this.noteAmount = source.readInt();
        this.download = source.readByte() != 0;
    }

    /**
     * Leaves every String null, both ints at 0 and download false until the setters run.
     */
    public BookInfo() {
    }

    /**
     * Rebuilds an instance in writeToParcel's field order. It is protected, so code outside the
     * package and its subclasses reaches it through CREATOR.
     */
    protected BookInfo(Parcel in) {
        this.id = in.readString();
        this.bookName = in.readString();
        this.authorName = in.readString();
        this.bookDescription = in.readString();
        this.bookTypeFirstId = in.readString();
        this.bookTypeSecondId = in.readString();
        this.bookTypeFirstName = in.readString();
        this.bookTypeSecondName = in.readString();
        this.coverImg = in.readString();
        this.bookContent = in.readString();
        this.bookContentName = in.readString();
        this.bookType = in.readString();
        this.coverImgUrl = in.readString();
        this.bookContentUrl = in.readString();
        this.readCount = in.readInt();
        this.versionOwner = in.readString();
        this.noteAmount = in.readInt();
        this.download = in.readByte() != 0;
    }

    /**
     * Android uses this factory to unparcel single BookInfo values and arrays of them.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Parcelable.Creator<BookInfo> CREATOR = new Parcelable.Creator<BookInfo>() {
        @Override
        public BookInfo createFromParcel(Parcel source) {
            return new BookInfo(source);
        }

        @Override
        public BookInfo[] newArray(int size) {
            return new BookInfo[size];
        }
    };
}
