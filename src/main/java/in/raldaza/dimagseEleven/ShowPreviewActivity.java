/*
 * Shows a preview of one match. The header comes from the Match_model passed in the Intent's
 * "model" extra, an HTML update text comes from Firestore "update/{id}", and two player lists come
 * from the team1 and team2 arrays in "team/{id}". Both reads start in onCreate and run side by
 * side. The spinner ends with the update read, and the team read fills playerModels1 and
 * playerModels2 and binds them through setPlayer1 and setPlayer2. Each player row gets a round
 * badge drawn by getBitmap from the player's speciality text.
 */
package in.raldaza.dimagseEleven;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import in.raldaza.dimagseEleven.Utility.Match_model;
import in.raldaza.dimagseEleven.Utility.PlayerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ShowPreviewActivity extends AppCompatActivity {

    FirebaseFirestore db;
    /**
     * Players of team1, cleared and rebuilt on each successful team read.
     */
    public ArrayList<PlayerModel> playerModels1 = new ArrayList<>();
    /**
     * Players of team2, kept in step with playerModels1 by the same callback.
     */
    public ArrayList<PlayerModel> playerModels2 = new ArrayList<>();
    RecyclerView player_list1, player_list2;
    AlertDialog progressDialog;
    public List<Match_model> arrayList;
    /**
     * Match taken from the Intent extra and read by setTop for the header.
     */
    Match_model model;
    private WebView webView_updates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_preview);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Preview");
        }
        db = FirebaseFirestore.getInstance();
        player_list1 = findViewById(R.id.listview_player_team1);
        player_list2 = findViewById(R.id.listview_player_team2);
        webView_updates = findViewById(R.id.textview_updates);
        player_list1.setLayoutManager(new GridLayoutManager(ShowPreviewActivity.this, 1));
        player_list2.setLayoutManager(new GridLayoutManager(ShowPreviewActivity.this, 1));
        progressDialog = new SpotsDialog(ShowPreviewActivity.this, R.style.Custom);
        // Stays up until the update read completes, success or not, and is also dismissed in
        // onDestroy.
        progressDialog.show();
        Intent intent=getIntent();
        // The extra must hold a Serializable Match_model, and setTop needs it to be non-null.
        model= (Match_model) intent.getSerializableExtra("model");
        // The same id keys both the "update" and the "team" documents.
        String id=intent.getStringExtra("id");
        setTop();
        db.collection("update")
                .document(id)
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        // Dismissed before the success check, so a failed read also removes the
                        // spinner.
                        progressDialog.dismiss();
                        if (task.isSuccessful()) {
                            String update = task.getResult().getString("update");
                            // Renders the stored string as HTML in UTF-8 with an empty base URL
                            // and no history URL.
                            webView_updates.loadDataWithBaseURL("", update, "text/html", "UTF-8", "");
                        }
                    }
                });
         db.collection("team")
                 .document(id)
                 .get()
                 .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                     @Override
                     public void onSuccess(DocumentSnapshot documentSnapshot) {
                         playerModels1.clear();
                         playerModels2.clear();
                         ArrayList<Map<String,Object>> list1,list2;
                         // Firestore gives an array of maps as a List of Maps; both casts are
                         // unchecked and assume that shape.
                         list1=(ArrayList)documentSnapshot.get("team1");
                         list2= (ArrayList<Map<String, Object>>) documentSnapshot.get("team2");
                         // Both arrays must be present; if either is missing, neither team is
                         // shown.
                         if(list1!=null && list2!=null){
                             Log.d("player 1 list",""+list1.size());
                             Log.d("player 2 list",""+list2.size());

                             for(Map<String,Object> map:list1)
                             {
                                 // Each entry must contain non-null "name" and "speciality"
                                 // values, which are turned into text with toString.
                                 String name=map.get("name").toString();
                                 String special=map.get("speciality").toString();
                                 PlayerModel model=new PlayerModel(name,special);
                                 playerModels1.add(model);
                             }
                             for(Map<String,Object> map:list2)
                             {
                                 String name=map.get("name").toString();
                                 String special=map.get("speciality").toString();
                                 PlayerModel model=new PlayerModel(name,special);
                                 playerModels2.add(model);
                             }
                             Log.d("team1",""+playerModels1.size());
                             Log.d("team2",""+playerModels2.size());

                             setPlayer1(playerModels1);
                             setPlayer2(playerModels2);
                         }
                     }
                 });

    }


    /**
     * Binds team1's players into player_list1, using a new adapter on each call; setPlayer2 does
     * the same for team2 and player_list2.
     */
    private void setPlayer1(ArrayList<PlayerModel> playerModels) {
        Log.d("size",""+playerModels.size());
        SlimAdapter.create().register(R.layout.player_card, new SlimInjector<PlayerModel>() {
            @Override
            public void onInject(final PlayerModel data, IViewInjector injector) {
                injector.text(R.id.player_name, data.getName());
               // A new badge bitmap is drawn each time a row is bound, including when a recycled
               // row is bound again.
               Bitmap bitmap=getBitmap(data.getSpeciality());
               ImageView player_name_special =  injector.findViewById(R.id.player_name_special);
                player_name_special.setImageBitmap(bitmap);

            }
        }).attachTo(player_list1).updateData(playerModels);
    }

    private void setPlayer2(ArrayList<PlayerModel> playerModels) {
        Log.d("size",""+playerModels.size());
        SlimAdapter.create().register(R.layout.player_card, new SlimInjector<PlayerModel>() {
            @Override
            public void onInject(final PlayerModel data, IViewInjector injector) {
                injector.text(R.id.player_name, data.getName());
                Bitmap bitmap=getBitmap(data.getSpeciality());
                ImageView player_name_special =  injector.findViewById(R.id.player_name_special);
                player_name_special.setImageBitmap(bitmap);

            }
        }).attachTo(player_list2).updateData(playerModels);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Draws a 100x100 pixel badge with the text centred in white. The corner radius is 100 times
     * the screen density (200 at density 2), which is larger than half the side, so the canvas
     * clamps the corners and the square becomes a circle.
     */
    private Bitmap getBitmap(String text) {

        int width = 100;
        int height = 100;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paintText = new Paint();
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        float roundPx = 100.0f * getResources().getDisplayMetrics().density;

        // Text longer than two characters gets colorPrimaryDark, anything else gets colorAccent;
        // for example "abc" is dark and "ab" is accent.
        if (text.length() > 2) {
            paint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            paint.setColor(getResources().getColor(R.color.colorAccent));
        }
        paint.setAntiAlias(true);
        // Clears the bitmap to fully transparent, so the area outside the circle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(30);
        paintText.setTextAlign(Paint.Align.CENTER);
        // Centred at x=50 with its baseline at y=60, so 30px text sits near the middle of the
        // 100px badge.
        canvas.drawText(text, 50, 60, paintText);
        return bitmap;
    }


    /**
     * Fills the header's team names, match name and both team images from model; it must run after
     * model is read from the Intent.
     */
    private void setTop() {

        TextView team1_name, team2_name, matchname;
        team1_name = findViewById(R.id.team1_name);
        team1_name.setText(model.getTeam1());
        team2_name = findViewById(R.id.team2_name);
        team2_name.setText(model.getTeam2());
        matchname = findViewById(R.id.textview_match_name);
        matchname.setText(model.getName());
        Picasso.get().load(model.getTeam_image1()).into((ImageView) findViewById(R.id.img_first));
        Picasso.get().load(model.getTeam_image2()).into((ImageView) findViewById(R.id.img_second));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
