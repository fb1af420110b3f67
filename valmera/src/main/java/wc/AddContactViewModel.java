/*
 * Builds each add request's JSON from picked contacts and sends it to a batch, course or caretaker
 * path through one shared send routine. Each contact contributes its name, mobile and email, and
 * the body also carries countryISO and an optional source. Every request first posts loading on
 * the add result. It then posts the server's students as success, or, when the reply carries a
 * non-empty error list, posts an error on the add result and the error list on the error status.
 * batchCode and countryISO are read when the path and body are built, so they must be set before a
 * request is made. Pending calls are disposed when the view model is cleared.
 */
package wc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.model.student.ContactErrorModel;
import co.valmera.app.data.model.student.StudentErrorModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;
import repository.ApiService;
import s5.Resource;

/**
 * Adds contacts as students of a batch (or updates one student). When the server answers with
 * contacts it could not add, the errors go to studentErrorStatus instead of the add result.
 */
public class AddContactViewModel extends ViewModel {
    private final ApiRepository repository;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Every add, update and resolve call shares this one LiveData, so the three public getters
     * that return it all observe the same results.
     */
    private final MutableLiveData<Resource<ArrayList<StudentBaseModel>>> addContactsResult = new MutableLiveData<>();
    private final MutableLiveData<Resource<StudentErrorModel>> studentErrorStatus = new MutableLiveData<>();
    /**
     * Replaced only by a successful reply that carries a list. A reply without one keeps the
     * previous list, which may then belong to an earlier add.
     */
    private ArrayList<NameId> addedNameIds = new ArrayList<>();
    private String countryISO;
    private String batchCode;

    @Inject
    public AddContactViewModel(ApiRepository repository) {
        this.repository = repository;
    }

    public OrganizationDetails getOrganizationDetails() {
        return repository.getOrganizationDetails();
    }

    public void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public LiveData<Resource<ArrayList<StudentBaseModel>>> getAddContactsResult() {
        return addContactsResult;
    }

    public LiveData<Resource<StudentErrorModel>> getStudentErrorStatus() {
        return studentErrorStatus;
    }

    public LiveData<Resource<ArrayList<StudentBaseModel>>> getAddStudentsLiveData() {
        return addContactsResult;
    }

    public LiveData<Resource<StudentErrorModel>> getStudentErrorLiveData() {
        return studentErrorStatus;
    }

    /** The name and id of each faculty or caretaker the last add made. */
    public ArrayList<NameId> getAddedNameIds() {
        return addedNameIds;
    }

    /** Contacts picked from the phone, added as students of the batch; source tells where they came from. */
    public void addStudents(ArrayList<ContactModel> contacts, int source) {
        // source goes into the body under "source", and the path uses batchCode as it stands at
        // call time.
        send(repository.addContactsTo("v1/batches/" + batchCode + "/students", contactsBody(contacts, source)));
    }

    public void addFaculties(ArrayList<ContactModel> contacts, int source) {
        send(repository.addContactsTo("v1/batches/" + batchCode + "/faculties", contactsBody(contacts, source)));
    }

    public void addFacultiesToCourse(ArrayList<ContactModel> contacts, int courseId, int source) {
        send(repository.addContactsTo("v1/courses/" + courseId + "/faculties", contactsBody(contacts, source)));
    }

    public void addPaymentCaretakers(ArrayList<ContactModel> contacts) {
        // Caretaker adds pass no source, so their body has no "source" key.
        send(repository.addContactsTo("v1/caretakers/payment", contactsBody(contacts, null)));
    }

    public void addEnquiryCaretakers(ArrayList<ContactModel> contacts) {
        send(repository.addContactsTo("v1/caretakers/enquiry", contactsBody(contacts, null)));
    }

    /**
     * Same request as resolveErrors and updateErrorList: the list goes straight to the repository
     * and does not pass through contactsBody.
     */
    public void processContactErrors(ArrayList<ContactErrorModel> errorList) {
        resolveErrors(errorList);
    }

    public void addContacts(ArrayList<ContactModel> contacts) {
        // Goes through addBatchStudents rather than a path string, and sends no source.
        send(repository.addBatchStudents(batchCode, contactsBody(contacts, null)));
    }

    /**
     * Example: two contacts with source 2 give
     * {"students":[{...},{...}],"countryISO":...,"source":2}, and an empty list gives an empty
     * students array. countryISO is written even if it was never set, as JSON null through Gson's
     * addProperty.
     */
    private JsonObject contactsBody(ArrayList<ContactModel> contacts, Integer source) {
        JsonArray students = new JsonArray();
        for (ContactModel contact : contacts) students.add(contactJson(contact));
        JsonObject body = new JsonObject();
        body.add("students", students);
        body.addProperty("countryISO", countryISO);
        if (source != null) body.addProperty("source", source);
        return body;
    }

    /**
     * One student's body is the contact's own fields plus countryISO, with no students array;
     * studentId picks the student within batchCode's batch.
     */
    public void updateContact(ContactModel contact, int studentId) {
        JsonObject body = contactJson(contact);
        body.addProperty("countryISO", countryISO);
        send(repository.updateBatchStudent(batchCode, studentId, body));
    }

    /** The error list screen's update: the contacts sent again, with the add result on getLiveData(). */
    public void updateErrorList(ArrayList<ContactErrorModel> errorList) {
        resolveErrors(errorList);
    }

    public LiveData<Resource<ArrayList<StudentBaseModel>>> getLiveData() {
        return addContactsResult;
    }

    /** Sends the corrected contacts again. */
    public void resolveErrors(ArrayList<ContactErrorModel> errorList) {
        send(repository.resolveBatchStudentErrors(batchCode, errorList));
    }

    private static JsonObject contactJson(ContactModel contact) {
        JsonObject json = new JsonObject();
        // A null name, mobile or email is written as JSON null rather than left out.
        json.addProperty("name", contact.getName());
        json.addProperty("mobile", contact.getMobile());
        json.addProperty("email", contact.getEmail());
        return json;
    }

    /**
     * The call runs on the io scheduler and its reply is delivered on the main thread, where
     * setValue must be called. A network or parsing failure reaches only the add result, and the
     * error status is left as it was.
     */
    private void send(Observable<ApiService.AddStudentsResponse> call) {
        // Loading is posted before subscribing, so the screen shows progress even if the reply
        // comes back at once.
        addContactsResult.setValue(Resource.loading());
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    StudentErrorModel errors = reply.getData();
                    // A null data, or a null or empty error list, counts as full success.
                    if (errors != null && errors.getErrorList() != null && !errors.getErrorList().isEmpty()) {
                        // This failure carries no throwable, so observers tell it apart from a
                        // network error by the error status posted next.
                        addContactsResult.setValue(Resource.error(null));
                        studentErrorStatus.setValue(Resource.success(errors));
                    } else {
                        // Only a non-null list replaces the stored one.
                        if (reply.getAddedNameIds() != null) addedNameIds = reply.getAddedNameIds();
                        addContactsResult.setValue(Resource.success(reply.getStudents()));
                    }
                }, error -> addContactsResult.setValue(Resource.error(error))));
    }

    @Override
    protected void onCleared() {
        // Disposing stops pending replies from reaching the LiveData after the view model is gone.
        disposables.dispose();
    }
}
