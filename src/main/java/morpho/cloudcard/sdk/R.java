package morpho.cloudcard.sdk;

public final class R {

    public static final class animator {
    }

    public static final class array {
        public static final int arrayResourceId = 2130903047;
    }

    public static final class drawable {
    }

    public static final class integer {
        public static final int integerResourceOne = 2131427328;
        public static final int integerResourceTwo = 2131427329;
        public static final int integerResourceThree = 2131427330;
    }

    public static final class plurals {
    }

    public static final class raw {
    }

    public static final class string {
        public static final int stringResourceOne = 2131952772;
        public static final int stringResourceTwo = 2131953872;
    }
}
