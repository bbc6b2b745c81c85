// Stand-in backend (see LocalBackend): a customer of the seeded banks, as the sign-in area knows them. The backend
// areas key their own state (accounts, cards, ...) by the customer's id. README lists the seeded customers.
package backend;

import java.util.List;

public final class Customer {

    public static final String BANK_NORTH = "10001";
    public static final String BANK_SOUTH = "10002";
    public static final String BANK_WEST = "10003";

    /** Customer identifier (what the user types on the identifier screen). */
    public final String id;
    /** Password (digits, typed on the virtual keypad). */
    public volatile String password;
    public final String bankCode;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String phone;
    /** Whether the login asks for the SMS code step after the password. */
    public final boolean smsStep;
    /** The strong factor the login asks for after the password when there is no SMS step: "EMAIL" (a code sent by
     *  e-mail), "EMV" (a code of the card reader), "CLOUDCARD" (SecurPass, enrolled on this device) or null (none). */
    public volatile String strongFactor;
    /** Typology codes of the customer's subscriptions (identification routing): "1" private, "2" professional,
     *  "3" protected person, "5" corporation. Several codes: the login asks which profile. */
    public volatile List<String> subscriptions = List.of("1");
    /** Whether the password is temporary or expired: after it the login asks for a new one (PASSWORD_ENROLL). */
    public volatile boolean passwordToRenew;
    /** Whether the password step shows the server's virtual keypad; without it the app sends the password
     *  encrypted with the certificate of its assets (AppKeys). */
    public volatile boolean keypad = true;

    public Customer(String id, String password, String bankCode, String firstName, String lastName, String email,
                    String phone, boolean smsStep) {
        this.id = id;
        this.password = password;
        this.bankCode = bankCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.smsStep = smsStep;
    }

    public String fullName() {
        return firstName + " " + lastName;
    }

    /** The customers each backend starts with (README lists them). */
    static List<Customer> seed() {
        Customer email = new Customer("34567890", "30571946", BANK_NORTH, "Chloé", "Durand", "chloe.durand@example.org",
            "0611121314", false);
        email.strongFactor = "EMAIL";
        Customer cardReader = new Customer("45678901", "41829307", BANK_NORTH, "David", "Leroy", "david.leroy@example.org",
            "0615161718", false);
        cardReader.strongFactor = "EMV";
        Customer twoProfiles = new Customer("56789012", "52093817", BANK_NORTH, "Emma", "Moreau",
            "emma.moreau@example.org", "0621222324", false);
        twoProfiles.subscriptions = List.of("1", "2");
        Customer company = new Customer("67890123", "63710492", BANK_NORTH, "François", "Roux",
            "francois.roux@example.org", "0625262728", false);
        company.subscriptions = List.of("5");
        Customer protectedUser = new Customer("78901234", "74185029", BANK_NORTH, "Gaëlle", "Simon",
            "gaelle.simon@example.org", "0631323334", false);
        Customer renewal = new Customer("89012345", "85203716", BANK_NORTH, "Hugo", "Blanc", "hugo.blanc@example.org",
            "0635363738", false);
        renewal.passwordToRenew = true;
        Customer securPass = new Customer("90123456", "96042813", BANK_NORTH, "Inès", "Garnier", "ines.garnier@example.org",
            "0641424344", false);
        securPass.strongFactor = "CLOUDCARD";
        return List.of(
            new Customer("12345678", "123456", BANK_NORTH, "Alice", "Martin", "alice.martin@example.org",
                "0601020304", false),
            new Customer("23456789", "234567", BANK_NORTH, "Bruno", "Petit", "bruno.petit@example.org",
                "0605060708", true),
            email, cardReader, twoProfiles, company, protectedUser, renewal, securPass,
            // Customers whom the bank asks something after login (ProfileArea's interstitials); the bank has no
            // e-mail address for the third.
            new Customer("13572468", "31857204", BANK_NORTH, "Julie", "Bernard", "julie.bernard@example.org",
                "0645464748", false),
            new Customer("24681357", "42093618", BANK_NORTH, "Marc", "Lefèvre", "marc.lefevre@example.org",
                "0651525354", false),
            new Customer("35792468", "53160927", BANK_NORTH, "Sophie", "Laurent", null, "0655565758", false),
            new Customer("46813579", "64207315", BANK_NORTH, "Thomas", "Girard", "thomas.girard@example.org",
                "0661626364", false),
            new Customer("57924681", "75318402", BANK_NORTH, "Camille", "Roussel", "camille.roussel@example.org",
                "0665666768", false),
            new Customer("68135792", "86420513", BANK_NORTH, "Nicolas", "Fabre", "nicolas.fabre@example.org",
                "0671727374", false),
            new Customer("79246813", "97531640", BANK_NORTH, "Léon", "Mercier", "leon.mercier@example.org",
                "0675767778", false),
            // SecurPass (SecurPassArea): hers is on another phone; the bank can't give him one.
            new Customer("91357924", "19753108", BANK_NORTH, "Lucie", "Perrin", "lucie.perrin@example.org",
                "0681828384", false),
            new Customer("82468135", "28641093", BANK_NORTH, "Yann", "Colin", "yann.colin@example.org",
                "0685868788", false),
            // A customer of the third bank (its direct debit tutorial) and one whose card-less withdrawal PIN waits
            // for the bank's activation delay (BrandArea).
            new Customer("82469135", "28164093", BANK_WEST, "Paul", "Renard", "paul.renard@example.org",
                "0691929394", false),
            new Customer("81726354", "18273645", BANK_NORTH, "Lucas", "Perrin", "lucas.perrin@example.org",
                "0695969798", false),
            // Her SecurPass is on this phone, which holds its record (SecurPassArea).
            new Customer("93571468", "39175864", BANK_NORTH, "Sarah", "Michel", "sarah.michel@example.org",
                "0636373839", false),
            // A customer of the other bank, which announces a maintenance before login and shows its cards' tutorial
            // after it (MaintenanceArea, CardsArea).
            new Customer("91827364", "19283746", BANK_SOUTH, "Paul", "Vidal", "paul.vidal@example.org", "0642434445",
                false),
            // A customer with a second current account, a joint one (AccountsArea).
            new Customer("82736451", "28374615", BANK_NORTH, "Jeanne", "Robin", "jeanne.robin@example.org",
                "0646474849", false));
    }
}
