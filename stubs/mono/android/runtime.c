/*
 * Stand-in for the .NET for Android runtime's native side: mono.android.Runtime.register binds each
 * line of a peer's method table (name:signature:handler[:invoker]) to a libffi closure. The closure
 * boxes its arguments, calls Runtime.dispatch and unboxes the answer. A line that the class does not
 * declare makes RegisterNatives fail; a native that no line names stays unbound.
 */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	ffi_cif cif;
	ffi_type **types;
	char *kinds;	/* one character a parameter, then the return type */
	jclass peer;
	jstring handler, method, signature;
} Entry;

static jclass runtime, object;
static jmethodID dispatch;

static const char PRIMITIVES[] = "ZBCSIJFD";
static const char *BOXES[] = { "Boolean", "Byte", "Character", "Short", "Integer", "Long", "Float", "Double" };
static const char *UNBOX[] = { "booleanValue", "byteValue", "charValue", "shortValue", "intValue", "longValue", "floatValue", "doubleValue" };
static ffi_type *FFI[] = { &ffi_type_uint8, &ffi_type_sint8, &ffi_type_uint16, &ffi_type_sint16,
	&ffi_type_sint32, &ffi_type_sint64, &ffi_type_float, &ffi_type_double };

/* The kind of the type at *sig ('L' for any reference), moving *sig past it. */
static char next_kind (const char **sig)
{
	const char *s = *sig;
	while (*s == '[')
		s++;
	if (*s == 'L')
		s = strchr (s, ';');
	char kind = (s == *sig) ? *s : 'L';
	*sig = s + 1;
	return kind;
}

static jobject box (JNIEnv *env, char kind, void *value)
{
	if (kind == 'L')
		return *(jobject *) value;
	int i = strchr (PRIMITIVES, kind) - PRIMITIVES;
	char class_name[32], sig[48];
	snprintf (class_name, sizeof class_name, "java/lang/%s", BOXES[i]);
	snprintf (sig, sizeof sig, "(%c)L%s;", kind, class_name);
	jvalue v;
	memcpy (&v, value, FFI[i]->size);
	jclass c = (*env)->FindClass (env, class_name);
	return (*env)->CallStaticObjectMethodA (env, c, (*env)->GetStaticMethodID (env, c, "valueOf", sig), &v);
}

static void unbox (JNIEnv *env, char kind, jobject answer, void *ret)
{
	if (kind == 'V' || !answer)
		return;
	if (kind == 'L') {
		*(jobject *) ret = answer;
		return;
	}
	int i = strchr (PRIMITIVES, kind) - PRIMITIVES;
	char sig[4] = { '(', ')', kind, 0 };
	jmethodID m = (*env)->GetMethodID (env, (*env)->GetObjectClass (env, answer), UNBOX[i], sig);
	switch (kind) {
	case 'Z': *(ffi_arg *) ret = (*env)->CallBooleanMethod (env, answer, m); break;
	case 'B': *(ffi_sarg *) ret = (*env)->CallByteMethod (env, answer, m); break;
	case 'C': *(ffi_arg *) ret = (*env)->CallCharMethod (env, answer, m); break;
	case 'S': *(ffi_sarg *) ret = (*env)->CallShortMethod (env, answer, m); break;
	case 'I': *(ffi_sarg *) ret = (*env)->CallIntMethod (env, answer, m); break;
	case 'J': *(jlong *) ret = (*env)->CallLongMethod (env, answer, m); break;
	case 'F': *(jfloat *) ret = (*env)->CallFloatMethod (env, answer, m); break;
	case 'D': *(jdouble *) ret = (*env)->CallDoubleMethod (env, answer, m); break;
	}
}

/* The one entry of every bound method: args are the JNIEnv, the instance, then the parameters. */
static void entry (ffi_cif *cif, void *ret, void **args, void *data)
{
	Entry *e = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	int n = cif->nargs - 2;
	if (e->kinds[n] != 'V')
		memset (ret, 0, sizeof (ffi_arg));
	jobjectArray boxed = (*env)->NewObjectArray (env, n, object, NULL);
	for (int i = 0; i < n && !(*env)->ExceptionCheck (env); i++)
		(*env)->SetObjectArrayElement (env, boxed, i, box (env, e->kinds[i], args[i + 2]));
	if ((*env)->ExceptionCheck (env))
		return;
	jobject answer = (*env)->CallStaticObjectMethod (env, runtime, dispatch, e->peer, *(jobject *) args[1],
		e->handler, e->method, e->signature, boxed);
	if (!(*env)->ExceptionCheck (env))
		unbox (env, e->kinds[n], answer, ret);
}

static ffi_type *ffi_of (char kind)
{
	return kind == 'V' ? &ffi_type_void : kind == 'L' ? &ffi_type_pointer : FFI[strchr (PRIMITIVES, kind) - PRIMITIVES];
}

/* Makes the closure for one table line and stores its code address in *code. */
static void bind (JNIEnv *env, jclass peer, const char *method, const char *signature, const char *handler, void **code)
{
	Entry *e = calloc (1, sizeof (Entry));
	int n = 0;
	const char *s = signature + 1;
	e->kinds = malloc (strlen (signature) + 1);
	while (*s != ')')
		e->kinds[n++] = next_kind (&s);
	s++;
	e->kinds[n] = next_kind (&s);
	e->types = malloc ((n + 2) * sizeof (ffi_type *));
	e->types[0] = e->types[1] = &ffi_type_pointer;
	for (int i = 0; i < n; i++)
		e->types[i + 2] = ffi_of (e->kinds[i]);
	ffi_prep_cif (&e->cif, FFI_DEFAULT_ABI, n + 2, ffi_of (e->kinds[n]), e->types);
	ffi_closure *closure = ffi_closure_alloc (sizeof (ffi_closure), code);
	ffi_prep_closure_loc (closure, &e->cif, entry, e, *code);
	e->peer = (*env)->NewGlobalRef (env, peer);
	e->handler = (*env)->NewGlobalRef (env, (*env)->NewStringUTF (env, handler));
	e->method = (*env)->NewGlobalRef (env, (*env)->NewStringUTF (env, method));
	e->signature = (*env)->NewGlobalRef (env, (*env)->NewStringUTF (env, signature));
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_register (JNIEnv *env, jclass cls, jstring managedType, jclass peer, jstring methods)
{
	if (!runtime) {
		runtime = (*env)->NewGlobalRef (env, cls);
		object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		dispatch = (*env)->GetStaticMethodID (env, cls, "dispatch",
			"(Ljava/lang/Class;Ljava/lang/Object;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;");
	}
	const char *utf = (*env)->GetStringUTFChars (env, methods, NULL);
	char *table = strdup (utf), *line, *save;
	(*env)->ReleaseStringUTFChars (env, methods, utf);
	int count = 0;
	/* a line takes at least four characters */
	JNINativeMethod *natives = malloc ((strlen (table) / 4 + 1) * sizeof (JNINativeMethod));
	for (line = strtok_r (table, "\n", &save); line; line = strtok_r (NULL, "\n", &save)) {
		char *field;
		char *name = strtok_r (line, ":", &field), *sig = strtok_r (NULL, ":", &field), *handler = strtok_r (NULL, ":", &field);
		if (!name || !sig || !handler)
			continue;
		natives[count] = (JNINativeMethod) { name, sig, NULL };
		bind (env, peer, name, sig, handler, &natives[count++].fnPtr);
	}
	if (count)
		(*env)->RegisterNatives (env, peer, natives, count);
	free (natives);
	free (table);
}
