package com.teltero.hwc.tools;

import com.teltero.hwc.WebnakApplication;
import com.teltero.hwc.model.AnalyticsDimensions;
import com.teltero.hwc.model.User;

import io.paperdb.Book;
import io.paperdb.Paper;
import io.paperdb.PaperDbException;

import java.io.File;

public class PaperBook {

  private final Book book;

  private PaperBook(Book book) {
    this.book = book;
  }

  /**
   * removes cached responses
   */
  private void clearCacheResponse() throws Exception {
    File dir = new File(WebnakApplication.getInstance().getCacheDir(), "responses");
    if (dir.isDirectory()) {
      String[] children = dir.list();

      for (int i = 0; i < children.length; i++) {
        new File(dir, children[i]).delete();
      }
    }
  }

  public static PaperBook getInstance() {
    return new PaperBook(Paper.book());
  }

  /**
   * @return true if value is deleted
   */
  public boolean delete(String bookKey) {
    book.delete(bookKey);

    return book.read(bookKey) == null;
  }

  public void deleteFilterData() {
    PaperBook.getInstance().delete("from");
    PaperBook.getInstance().delete("to");
  }

  public void login(User object) {
    book.write("user:key", object);
  }

  public void login(User object, String username, String password, AnalyticsDimensions dimensions) {
    book.write("user:key", object);
    book.write("user:name", username);
    book.write("user:password", password);
    book.write("analytics:key", dimensions);
  }

  public void login(String username, String password, AnalyticsDimensions dimensions) {
    book.write("user:name", username);
    book.write("user:password", password);
    book.write("analytics:key", dimensions);
  }

  /**
   * Writes the object to disk; null values are rejected
   *
   * @param <T> any object
   */
  public <T> Book write(String bookKey, T object) {
    if (object == null) {
      throw new PaperDbException("Paper doesn't support writing null root values");
    }

    book.write(bookKey, object);
    return book;
  }

  /**
   * Removes the stored user data and cached responses
   *
   * @return true if a user was stored
   */
  public boolean logout() {
    boolean response = book.read("user:key") != null;

    book.delete("user:key");
    book.delete("user:password");
    book.delete("analytics:key");
    book.delete("user:score:key");
    book.delete("pn:token:key");
    deleteFilterData();

    try {
      clearCacheResponse();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return response;
  }

  /**
   * Reads an object from the book
   */
  public <T> T read(String bookKey) {
    return book.read(bookKey);
  }

  /**
   * Reads an object from the book, or the default value if none is stored
   */
  public <T> T read(String bookKey, T defaultValue) {
    return book.read(bookKey, defaultValue);
  }
}
