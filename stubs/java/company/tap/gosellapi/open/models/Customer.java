package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

/** goSell's paying customer, plain stand-in built by its builder. */
public final class Customer {
    public String id, email, firstName, lastName, metadata;
    public PhoneNumber phone;

    public static final class CustomerBuilder {
        private final Customer customer = new Customer();

        public CustomerBuilder(String id) {
            customer.id = id;
        }

        public CustomerBuilder email(String email) {
            customer.email = email;
            return this;
        }

        public CustomerBuilder firstName(String firstName) {
            customer.firstName = firstName;
            return this;
        }

        public CustomerBuilder lastName(String lastName) {
            customer.lastName = lastName;
            return this;
        }

        public CustomerBuilder metadata(String metadata) {
            customer.metadata = metadata;
            return this;
        }

        public CustomerBuilder phone(PhoneNumber phone) {
            customer.phone = phone;
            return this;
        }

        public Customer build() {
            return customer;
        }
    }
}
