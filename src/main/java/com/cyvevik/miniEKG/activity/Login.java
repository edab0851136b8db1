/*
 * Gates the app behind an 11-digit national ID. A saved ID skips straight to MainActivity.
 * Otherwise the button checks the typed ID with a checksum and asks the server for the person. On
 * a good reply, the ID, cure id and person id go into TinyDB, and a Person is placed in DataHolder
 * before MainActivity starts and this activity finishes. The TinyDB key "userIdNo" is the shared
 * state: fetchUser writes it and onCreate reads it on the next launch.
 */
package com.cyvevik.miniEKG.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvevik.miniEKG.R;
import com.cyvevik.miniEKG.base.BaseActivity;
import com.cyvevik.miniEKG.dataholder.DataHolder;
import com.cyvevik.miniEKG.model.Person;
import com.cyvevik.miniEKG.rest.ApiClient;
import com.cyvevik.miniEKG.rest.ApiInterface;
import com.cyvevik.miniEKG.utils.TinyDB;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends BaseActivity {

    private static final String CLASS_NAME = Login.class.getSimpleName();
    private EditText userIdNo;
    private Button loginButton;
    /**
     * Assigned in initView; both onCreate and fetchUser use it, so it is null until initView has
     * run.
     */
    TinyDB tinyDb;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_login;
    }

    @Override
    protected Activity getActivity() {
        return Login.this;
    }

    @Override
    protected void initView() {
        checkLocationIsOn();
        tinyDb = new TinyDB(this);
        userIdNo = findViewById(R.id.userIdNo);
        loginButton = findViewById(R.id.loginButton);
    }

    /**
     * Needs initView to have run first, since it dereferences loginButton and userIdNo. Input is
     * checked for emptiness, then by TcKimlikKontrol, and only a passing ID reaches the network.
     */
    public void setListeners() {
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tc = userIdNo.getText().toString();
                if (!tc.isEmpty()) {
                    //Tc doğrulama
                    if (TcKimlikKontrol(tc)) {
                        fetchUser(tc);
                    } else {
                        Toast.makeText(getActivity(), "Hatalı TC girdiniz.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Lütfen TC giriniz.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        setListeners();

        // An ID saved by an earlier successful fetchUser skips the form; the stored value is
        // tested for null before isEmpty is called.
        if (tinyDb.getString("userIdNo") != null && !tinyDb.getString("userIdNo").isEmpty()) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            this.finish();
        }

    }

    private void fetchUser(String userIdNo) {

        // The dialog is hidden in both onResponse and onFailure, so every outcome of the call
        // dismisses it.
        showProgressDialog("Yükleniyor....");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<Person> call = apiService.GET_PERSON_INFO_URL(userIdNo);
        call.enqueue(new Callback<Person>() {
            @Override
            public void onResponse(Call<Person> call, Response<Person> response) {
                hideProgressDialog();
                // A missing body shows a toast. A body whose ex is non-null is treated as a server
                // error and shown through getAlert instead of logging in.
                if (response != null && response.body() != null) {
                    if (response.body().getEx() == null) {
                        Person person = new Person();
                        // Note that the key "userId" holds the person id from the reply, not the
                        // typed ID, which is stored under "userIdNo".
                        tinyDb.putString("userIdNo", userIdNo);
                        tinyDb.putInt("cureId", response.body().getCureId());
                        tinyDb.putInt("userId", response.body().getUserPersonId());

                        // Only the two ids, name, surname and birthdate are copied; ex and
                        // outResult stay null in the stored Person.
                        person.setCureId(response.body().getCureId());
                        person.setUserPersonId(response.body().getUserPersonId());
                        person.setUserName(response.body().getUserName());
                        person.setUserSurname(response.body().getUserSurname());
                        person.setUserBirthdate(response.body().getUserBirthdate());
                        DataHolder.getInstance().setSelectedPerson(person);
                        // MainActivity starts only after DataHolder holds the person, and finish
                        // removes Login so Back does not return to it.
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        Login.this.finish();
                    } else {
                        getAlert(response.body().getEx());
                    }
                } else {
                    Toast.makeText(getActivity(), "Hasta bilgisi alınamadı.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Person> call, Throwable t) {
                // Log error here since request failed
                hideProgressDialog();
                Log.e(CLASS_NAME, t.toString());
                Toast.makeText(getActivity(), "Hasta bilgisi alınamadı.", Toast.LENGTH_LONG).show();
            }
        });
    }

    // Turkish national ID number checksum validation
    public static boolean TcKimlikKontrol(String kimlikNo) {
        boolean isValid = false;
        int tekHaneler = 0;
        int ciftHaneler = 0;
        int toplam = 0;
        // Requires exactly 11 characters with a non-zero first character; anything else returns
        // false.
        if (kimlikNo.length() == 11 && !kimlikNo.startsWith("0")) {
            char[] arrChar = kimlikNo.toCharArray();
            int[] arr = new int[arrChar.length];
            for (int i = 0; i < arrChar.length; i++) {
                arr[i] = Integer.parseInt(arrChar[i] + "");
            }
            // The last digit must be even, so an odd one rejects without further work.
            if (arr[10] % 2 == 0) {
                // Splits the first nine digits by zero-based index: even indexes are digits 1, 3,
                // 5, 7 and 9, odd indexes are digits 2, 4, 6 and 8.
                for (int i = 0; i < 9; i++) {
                    toplam += arr[i];
                    if (i % 2 == 0) {
                        tekHaneler += arr[i];
                    } else {
                        ciftHaneler += arr[i];
                    }
                }
                toplam += arr[9];
                // Example 12345678950: even-index sum 25, odd-index sum 20, so kural = 175 - 20 =
                // 155, whose last digit 5 matches arr[9]. Then toplam = 45 + 5 = 50, and 50 % 10 =
                // 0 matches arr[10].
                int kural = (tekHaneler * 7) - ciftHaneler;
                // floorMod keeps the result in 0..9 when the odd-index sum exceeds seven times the
                // even-index sum. For example, 7*1 - 36 = -29 gives 1 here, where % would give -9.
                if (Math.floorMod(kural, 10) == arr[9]) {
                    if (toplam % 10 == arr[10]) {
                        isValid = true;
                    }
                }
            }
        }

        return isValid;
    }

}
