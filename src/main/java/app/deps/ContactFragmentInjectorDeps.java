package app.deps;

@e.l.k.a.a.a(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.hikvision.cloud.ui.main.contact.ContactFragment_GeneratedInjector"
)
class ContactFragmentInjectorDeps {
}
