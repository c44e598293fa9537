/*
 * One ViewCommand class that carries two strings for three kinds of view. The type fixes the
 * method name and the strategy: type 2 is recorded as openFile with OneExecutionStateStrategy, and
 * every other type as populateData with AddToEndSingleStrategy. apply then dispatches on the same
 * type.
 */
package app.emailconfirm;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategy;

import app.presentation.relationscheme.RelationSchemeView;

import notes.RemoteFileSync;

public final class DataViewCommand extends ViewCommand {

    public final int commandType;
    public final String firstValue;
    public final String secondValue;

    public DataViewCommand(String firstValue, String secondValue, int type) {
        // The super call runs before any field is set, so static helpers derive its arguments from
        // the raw type.
        super(obtainMethod(type), getPolicy(type));
        this.firstValue = firstValue;
        this.commandType = type;
        this.secondValue = secondValue;
    }

    private static String obtainMethod(int i) {
        return i == 2 ? "openFile" : "populateData";
    }

    private static Class<? extends StateStrategy> getPolicy(int i) {
        return i == 2 ? OneExecutionStateStrategy.class : AddToEndSingleStrategy.class;
    }

    @Override
    public final void apply(MvpView mvpView) {
        // The view must implement the interface that the type calls for, or the cast throws
        // ClassCastException.
        switch (commandType) {
            case 0 -> ((DataView) mvpView).populateData(firstValue, secondValue);
            case 1 -> ((RelationSchemeView) mvpView).showTitledMessage(firstValue, secondValue);
            default -> ((RemoteFileSync) mvpView).renameRemoteFile(firstValue, secondValue);
        }
    }
}
