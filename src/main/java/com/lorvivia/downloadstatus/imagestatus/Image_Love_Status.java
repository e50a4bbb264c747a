/*
 * Shows the love category of image statuses in a staggered grid with two columns. Once the view
 * exists, a Volley POST requests a JSON array. The "url" and "aurl" values of each element are
 * collected last-first into two parallel arrays and handed to Adapter_All_ImageStatus for display.
 * The progress bar stays visible until an entry parses or an error arrives, and an error also
 * shows a brief toast.
 */
package com.lorvivia.downloadstatus.imagestatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorvivia.downloadstatus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.Volley;

public class Image_Love_Status extends Fragment {

    /**
     * Held by the fragment rather than its view, so each response clears them before adding its
     * entries; a view made again fetches again and shows each entry once.
     */
    public ArrayList<String> stringArrayList1 = new ArrayList<>();
    public ArrayList<String> stringArrayList2 = new ArrayList<>();

    public RecyclerView viewPager;
    /**
     * item1 stores the "url" values and item2 the matching "aurl" values, index for index.
     */
    public String[] item1;
    public String[] item2;
    public ProgressBar progressBar;
    /**
     * Posted with no body; the server's answer must be a JSON array of objects.
     */
    public String url = "https://images.example/imagestatus/love_imagestatus.php";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_imagestatus, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.progress_bar);
        viewPager = view.findViewById(R.id.viewPager);

        // A two-column vertical layout that keeps each cell's own height, so pictures of different
        // shapes stack tightly.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        viewPager.setLayoutManager(staggeredGridLayoutManager);

        // Each time the view is created, a new queue and request are made. Both callbacks run on
        // the main thread, so they may change views.
        Volley.newRequestQueue(getContext()).add(
                new JsonArrayRequest(JsonArrayRequest.Method.POST, url, null,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                stringArrayList1.clear();
                                stringArrayList2.clear();

                                // Process the JSON, newest entry first
                                for (int i = response.length() - 1; i > -1; i--) {
                                    try {
                                        JSONObject jsonObject = response.getJSONObject(i);

                                        // getString throws if the key is missing, and the catch
                                        // drops the rest of that element. When "url" exists but
                                        // "aurl" does not, only the url list grows.
                                        stringArrayList1.add(jsonObject.getString("url"));

                                        stringArrayList2.add(jsonObject.getString("aurl"));

                                        // Hidden once the first entry parses. An empty array leaves
                                        // it on screen.
                                        progressBar.setVisibility(View.GONE);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Copying the lists into arrays keeps this adapter's data
                                // unchanged after a later response clears the lists.
                                item1 = stringArrayList1.toArray(new String[stringArrayList1.size()]);

                                item2 = stringArrayList2.toArray(new String[stringArrayList2.size()]);


                                // A new adapter is made for each response and swaps out the old
                                // one; the grid's cell count equals item1's length.
                                final Adapter_All_ImageStatus moduleRecyclerAdapter = new Adapter_All_ImageStatus(getContext(), item1, item2);
                                viewPager.setAdapter(moduleRecyclerAdapter);
                            }
                        }, new Response.ErrorListener() {
                    // A failure hides the spinner and says so; the grid stays empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // Uses the context of the progress bar that belongs to the view now shown.
                        Toast.makeText(progressBar.getContext(), "Status Not Loaded", Toast.LENGTH_SHORT).show();
                    }
                }));
    }
}
