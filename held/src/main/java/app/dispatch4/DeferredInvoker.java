package app.dispatch4;

import com.qualeren.app.ui.fragment.book.BookFragment;

import app.book.ui.BookFragmentCompanion;
import yads.bl1;
import yads.dl1;

/**
 * For kind 0, payload must be a dl1 and goes to bl1.a. For any other kind, payload must be a
 * qr.k_2; it is called with value and dr.y_2.a is returned.
 */
public final class DeferredInvoker implements qr.a_2 {
        public final int kind;
        public final Object payload;
        public final int value;

        public DeferredInvoker(int value, int kind, Object payload) {
            this.kind = kind;
            this.payload = payload;
            this.value = value;
        }

        @Override
        public final Object invoke() {
            int i = kind;
            int number = value;
            Object obj = payload;
            switch (i) {
                case 0:
                    return bl1.a((dl1) obj, number);
                default:
                    qr.k_2 invoker = (qr.k_2) obj;
                    BookFragmentCompanion companion = BookFragment.Companion;
                    // The int is boxed to an Integer here because invoke takes an Object.
                    invoker.invoke(number);
                    return dr.y_2.a;
            }
        }
    }
