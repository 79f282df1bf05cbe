package word.search.sopa.deletras.activity;

public class GameActivity extends BaseActivity {
}
