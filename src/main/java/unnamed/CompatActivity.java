package unnamed;

/**
 * The same plain activity base as BaseActivity, under the name some screens use.
 */
public class CompatActivity extends BaseActivity {
}
