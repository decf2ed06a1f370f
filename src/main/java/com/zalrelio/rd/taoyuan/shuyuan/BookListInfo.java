package com.zalrelio.rd.taoyuan.shuyuan;

import com.zalrelio.rd.taoyuan.shuyuan.bookdetail.BookInfo;

/**
 * One book of a library list (SY_BOOK_LIST); the rows carry the book record itself.
 */
public class BookListInfo extends BookInfo {
}
