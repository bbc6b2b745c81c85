// Stand-in backend (see LocalBackend): a customer of the seeded banks, as the sign-in area knows them. The backend
// areas key their own state (accounts, cards, ...) by the customer's id. README lists the seeded customers.
package backend;

import java.util.List;

public final class Customer {

    public static final String BANK_NORTH = "10001";
    public static final String BANK_SOUTH = "10002";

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
        return List.of(
            new Customer("12345678", "123456", BANK_NORTH, "Alice", "Martin", "alice.martin@example.org",
                "0601020304", false),
            new Customer("23456789", "234567", BANK_NORTH, "Bruno", "Petit", "bruno.petit@example.org",
                "0605060708", true));
    }
}
