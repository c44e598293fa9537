/*
 * Records one populateData call with its arguments so the view-state queue can replay it onto a
 * view later. Both constructors use the same command name under AddToEndSingleStrategy. The fields
 * use general types so one class can hold either argument set.
 */
package app.book.mvp;

import android.os.Parcelable;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.Scene;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.scenes.editing.EditSceneState;
import app.scenes.editing.RelationTypeListView;

// Shared "populateData" command: kind 0 targets BookView, kind 1 targets RelationTypeListView
public final class PopulateDataCommand extends ViewCommand {
   public final int kind;
   public final Parcelable model;
   public final boolean flag;
   public final Object param;
   public final Object extra;

   public PopulateDataCommand(Book book, boolean flag, SearchParameters parameters, Integer value) {
      super("populateData", AddToEndSingleStrategy.class);
      this.kind = 0;
      this.model = book;
      this.flag = flag;
      this.param = parameters;
      this.extra = value;
   }

   public PopulateDataCommand(Scene scene, String text, boolean flag, EditSceneState state) {
      super("populateData", AddToEndSingleStrategy.class);
      this.kind = 1;
      this.model = scene;
      this.param = text;
      this.flag = flag;
      this.extra = state;
   }

   @Override
   public final void apply(MvpView view) {
      // Any kind other than 0 is treated as the scene form. The casts assume the view and the
      // stored values match the constructor that set the kind, and a mismatch throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         BookView bookView = (BookView)view;
         Book book = (Book)this.model;
         SearchParameters parameters = (SearchParameters)this.param;
         Integer value = (Integer)this.extra;
         bookView.populateData(book, this.flag, parameters, value);
         break;
      default:
         RelationTypeListView listView = (RelationTypeListView)view;
         Scene scene = (Scene)this.model;
         String text = (String)this.param;
         EditSceneState state = (EditSceneState)this.extra;
         listView.populateData(scene, text, this.flag, state);
      }

   }
}
