package app.dispatch4;


import yads.bl1;
import yads.dl1;

/**
 * For kind 0, payload must be a dl1 and goes to bl1.a. For any other kind, payload must be a
 * Function1; it is called with value and Unit is returned.
 */
public final class DeferredInvoker implements kotlin.jvm.functions.Function0<Object> {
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
                    kotlin.jvm.functions.Function1<Object, Object> invoker = (kotlin.jvm.functions.Function1<Object, Object>) obj;
                    // The int is boxed to an Integer here because invoke takes an Object.
                    invoker.invoke(number);
                    return kotlin.Unit.INSTANCE;
            }
        }
    }
