package co.valmera.app.data.model.contact;

/** A phone contact offered for adding as a student: name, number, email and whether it is ticked. */
public class ContactModel {

    private String name;
    private String mobile;
    private String email;
    private boolean check;

    public ContactModel() {
    }

    public ContactModel(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }
}
